/*
 * Binds the changed goods on a confirmation screen to order item rows showing image, name, spec,
 * quantity and price. The price shows a member price in brown when plusPrice is set, and otherwise
 * the plain spec price in black.
 */
package com.eldetra.app.jf.changeGoodsType.adapter

import image.ImageLoader

import android.text.TextUtils
import android.widget.TextView

import androidx.lifecycle.SharedHelpers

import format.PriceFormatter

import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.ChangePatternSizeModel.ChangeInfoBean
import com.eldetra.app.jf.widgets.CustomRoundImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * typeTitle is the description shown for rows whose item has no goodsName.
 */
class ChangePatternConfirmAdapter(@JvmField val typeTitle: String) : BaseQuickAdapter<
        ChangeInfoBean, BaseViewHolder>(R.layout.order_item_good) {
    /**
     * Only rows with a specNum above zero are filled in. Other rows are cleared, so a recycled
     * holder shows nothing from the last bound item.
     */
    override fun convert(holder: BaseViewHolder, item: ChangeInfoBean) {
        val imgView = holder.getView<CustomRoundImageView>(R.id.order_item_good_img)
        val view_price = holder.getView<TextView>(R.id.order_item_good_tv_single_price)
        // For a number, toString() is never empty, so only specNum > 0 decides. For example,
        // specNum 2 fills the row and shows "x2", while 0 or -1 clears it.
        if (!TextUtils.isEmpty(item.specNum.toString()) && item.specNum > 0) {
            ImageLoader.load(item.spImage, imgView)
            // The description uses goodsName first, then typeTitle, then an empty string when both
            // are empty.
            holder.setText(R.id.order_item_good_tv_des, if (!TextUtils.isEmpty(item.goodsName)) item.goodsName else if (!TextUtils.isEmpty(typeTitle)) typeTitle else "")
            holder.setText(R.id.order_item_good_tv_detail, if (TextUtils.isEmpty(item.specName)) "" else item.specName)
            holder.setText(R.id.order_item_good_tv_num, "x" + item.specNum)
            // A non-empty plusPrice takes precedence. specPrice is then not shown at all, and the
            // text colour is switched each time because the holder may carry the other colour from
            // a previous bind.
            if (!TextUtils.isEmpty(item.plusPrice)) {
                view_price.setTextColor(mContext.resources.getColor(R.color.color_804d1a))
                SharedHelpers.setPrefixedText("会员￥", item.plusPrice, view_price)
            } else {
                view_price.setTextColor(mContext.resources.getColor(com.evvevik.app.framework.R.color.black))
                view_price.text = if (TextUtils.isEmpty(item.specPrice)) "" else PriceFormatter.concat("￥", item.specPrice)
            }
        } else {
            imgView.setImageDrawable(null)
            holder.setText(R.id.order_item_good_tv_des, "")
            holder.setText(R.id.order_item_good_tv_detail, "")
            holder.setText(R.id.order_item_good_tv_num, "")
            view_price.text = ""
        }
    }
}
