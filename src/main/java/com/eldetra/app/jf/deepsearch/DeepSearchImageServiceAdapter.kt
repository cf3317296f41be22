/*
 * Binds product items into rows. Glide loads the goods image with a default drawable, the name and
 * the ￥-prefixed price fill their text views, and the group view forwards clicks to
 * ActionDispatcher with the holder and the item.
 */
package com.eldetra.app.jf.deepsearch

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.SharedHelpers
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.GoodsModel
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.jf.dispatch.ActionDispatcher
import app.util.FunctionClickListener

class DeepSearchImageServiceAdapter(i: Int, mList: MutableList<Any>?) :
    BaseQuickAdapter<Any?, BaseViewHolder>(i, mList) {
    override fun convert(baseViewHolder: BaseViewHolder, item: Any?) {
        // Items must be GoodsModel; anything else, null included, fails the cast.
        val goodsModel = item as GoodsModel
        val imageView = baseViewHolder.getView<View>(R.id.image1) as ImageView
        val goods_image: String = goodsModel.goods_image
        // When the image URL is empty, no load starts. The holder's pending load is cleared and
        // image1 shows the default picture instead.
        if (!TextUtils.isEmpty(goods_image)) {
            // The same default drawable serves as the placeholder while loading and as the error
            // image.
            Glide.with(imageView).load(goods_image)
                .error(R.drawable.img_default_popular_products_type_2)
                .placeholder(R.drawable.img_default_popular_products_type_2).into(imageView)
        } else {
            Glide.with(imageView).clear(imageView)
            imageView.setImageResource(R.drawable.img_default_popular_products_type_2)
        }
        baseViewHolder.setText(R.id.text1, goodsModel.goods_name)
        SharedHelpers.setLabelledText(
            "￥",
            goodsModel.goods_price,
            baseViewHolder,
            R.id.price1
        )
        // The listener is set on every bind, so a recycled holder dispatches its current item and
        // not an earlier one.
        baseViewHolder.getView<View>(R.id.group).setOnClickListener(
            FunctionClickListener(
                ActionDispatcher(25, baseViewHolder, goodsModel),
                0
            )
        )
    }
}
