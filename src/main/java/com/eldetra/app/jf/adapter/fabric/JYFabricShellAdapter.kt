/*
 * Binds fabric goods rows. Each MianliaoGoodsModel shows an optional price, a product image over a
 * background image, a title and up to two attribute lines from attr_list. The row root gets a
 * ConfirmOrderClickListener built with 13, the holder and this adapter. openProductDetail takes
 * the same holder and adapter, maps the holder's current position back into mData and opens that
 * goods item's detail screen.
 */
package com.eldetra.app.jf.adapter.fabric

import android.text.TextUtils
import android.view.View
import com.eldetra.app.jf.R
import com.eldetra.app.jf.fragment.ProductDetailNewFragment
import com.eldetra.app.jf.model.MianliaoGoodsModel
import com.eldetra.app.jf.packaging.activity.ConfirmOrderClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import image.ImageLoader

class JYFabricShellAdapter() : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_mianliao_goods) {
    override fun convert(helper: BaseViewHolder, item: Any) {
        item as MianliaoGoodsModel
        // A null or empty price hides the whole price block; otherwise the raw string gets a yen
        // sign, so "12.5" shows as "¥12.5".
        if (TextUtils.isEmpty(item.goods_store_price)) {
            helper.setGone(R.id.ll_price, false)
        } else {
            helper.setVisible(R.id.ll_price, true)
            helper.setText(R.id.tv_price, String.format("¥%s", item.goods_store_price))
        }
        ImageLoader.load(item.goods_image, helper.getView(R.id.iv_img))
        ImageLoader.load(item.col_img, helper.getView(R.id.iv_bgimg))
        helper.setText(R.id.tv_title, item.goodsname)
        // An empty list hides both attribute rows, and one entry fills only the menfu row. With
        // two or more entries, both rows are filled from indexes 0 and 1. A list of three shows
        // only its first two entries.
        when (item.attr_list.size) {
            0 -> {
                helper.setGone(R.id.ll_menfu, false)
                helper.setGone(R.id.ll_midu, false)
            }
            1 -> {
                helper.setVisible(R.id.ll_menfu, true)
                helper.setGone(R.id.ll_midu, false)
                helper.setText(R.id.tv_menfu_head, item.attr_list[0].attr_name + ": ")
                helper.setText(R.id.tv_menfu, item.attr_list[0].attr_value)
            }
            else -> {
                helper.setVisible(R.id.ll_menfu, true)
                helper.setVisible(R.id.ll_midu, true)
                helper.setText(R.id.tv_menfu_head, item.attr_list[0].attr_name + ": ")
                helper.setText(R.id.tv_menfu, item.attr_list[0].attr_value)
                if (item.attr_list.size >= 2) {
                    helper.setText(R.id.tv_midu_head, item.attr_list[1].attr_name + ": ")
                    helper.setText(R.id.tv_midu, item.attr_list[1].attr_value)
                }

            }
        }
        helper.getView<View>(R.id.rf).setOnClickListener(ConfirmOrderClickListener(13, helper, this))

    }

    companion object {
        @JvmStatic
        fun openProductDetail(holder: BaseViewHolder, context: JYFabricShellAdapter, view: View) {
            // Returns without action when the holder is no longer bound (position -1) or its
            // position is past the end of mData, as after the list shrinks. The item at a valid
            // position must be a MianliaoGoodsModel.
            if (holder.adapterPosition == -1 || context.mData.size <= holder.adapterPosition) {
                return
            }
            ProductDetailNewFragment.launch(view.context, (context.mData[holder.adapterPosition] as MianliaoGoodsModel).getGoodsid())
        }
    }
}
