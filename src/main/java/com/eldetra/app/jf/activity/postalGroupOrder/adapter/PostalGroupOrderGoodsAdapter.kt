/*
 * Binds one goods line inside an order: name, spec image, spec name, quantity, unit price and a
 * type badge. Each field is shown only when its string is non-empty; otherwise setVisible hides
 * it. That hides it as INVISIBLE, so the row keeps its layout space. Every field is set on each
 * bind, so a recycled row does not keep values from an earlier item.
 */
package com.eldetra.app.jf.activity.postalGroupOrder.adapter

import image.ImageLoader
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.SharedHelpers
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.GroupBuyingGoods
import com.eldetra.app.jf.widgets.CustomRoundImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PostalGroupOrderGoodsAdapter : BaseQuickAdapter<Any, BaseViewHolder>(
        R.layout.order_item_good) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Every item must be a GroupBuyingGoods; any other type throws ClassCastException.
        val orderGoods = item as GroupBuyingGoods

        if (!TextUtils.isEmpty(orderGoods.goodsName)) {
            holder.setVisible(R.id.order_item_good_tv_des, true)
            holder.setText(R.id.order_item_good_tv_des, orderGoods.goodsName)
        } else {
            holder.setVisible(R.id.order_item_good_tv_des, false)
        }

        //商品规格
        val goodsSpecImg: CustomRoundImageView = holder.getView(R.id.order_item_good_img)
        if (!TextUtils.isEmpty(orderGoods.specImage)) {
            // Visibility is set back explicitly because a recycled row may have been hidden by the
            // else branch.
            goodsSpecImg.visibility = View.VISIBLE
            ImageLoader.load(orderGoods.specImage, goodsSpecImg)
        } else {
            holder.setVisible(R.id.order_item_good_img, false)
        }

        if (!TextUtils.isEmpty(orderGoods.goodsSpecName)) {
            holder.setVisible(R.id.order_item_good_tv_detail, true)
            holder.setText(R.id.order_item_good_tv_detail, orderGoods.goodsSpecName)
        } else {
            holder.setVisible(R.id.order_item_good_tv_detail, false)
        }

        // Shown with an "x" prefix. For example, goodsNum "3" reads as x3.
        if (!TextUtils.isEmpty(orderGoods.goodsNum)) {
            holder.setVisible(R.id.order_item_good_tv_num, true)
            SharedHelpers.setLabelledText("x", orderGoods.goodsNum, holder, R.id.order_item_good_tv_num)
        } else {
            holder.setVisible(R.id.order_item_good_tv_num, false)
        }

        // The unit price gets the "￥" prefix. For example, "19.9" reads as ￥19.9.
        if (!TextUtils.isEmpty(orderGoods.goodsPrice)) {
            holder.setVisible(R.id.order_item_good_tv_single_price, true)
            SharedHelpers.setLabelledText("￥", orderGoods.goodsPrice, holder, R.id.order_item_good_tv_single_price)
        } else {
            holder.setVisible(R.id.order_item_good_tv_single_price, false)
        }

        if (!TextUtils.isEmpty(orderGoods.goodsType)) {
            //商品类型:1:包邮,2:特价,3:尾货
            holder.setVisible(R.id.order_item_good_img_top, true)

            // Type "1" picks the free-shipping badge, "2" the special-price badge and "3" the
            // tail-goods badge.
            when (orderGoods.goodsType) {
                "1" -> holder.setImageResource(R.id.order_item_good_img_top, R.drawable.ic_group_buying_free_shipping_16)
                "2" -> holder.setImageResource(R.id.order_item_good_img_top, R.drawable.ic_group_buying_special_price_16)
                "3" -> holder.setImageResource(R.id.order_item_good_img_top, R.drawable.ic_group_buying_tail_goods_16)
            }
        } else {
            holder.setVisible(R.id.order_item_good_img_top, false)
        }
    }
}
