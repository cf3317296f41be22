/*
 * Binds each goods entry of a refund detail into one list row, filling its image, name, spec, a
 * labelled refund quantity and a price.
 */
package com.eldetra.app.jf.adapter

import android.widget.ImageView
import androidx.lifecycle.SharedHelpers
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.JYRefundDetailModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import image.ImageLoader

class JYRefundDetailGoodsAdapter(layoutResId: Int, data: MutableList<JYRefundDetailModel.GoodsDTO>?) :
    BaseQuickAdapter<JYRefundDetailModel.GoodsDTO, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: JYRefundDetailModel.GoodsDTO) {
        ImageLoader.load(item.goods_image, helper.getView<ImageView>(R.id.iv_goods))
        helper.setText(R.id.tv_goods_name, item.goods_name)
            .setText(R.id.tv_goods_spec, item.spec_name)
        // fills tv_goods_num with the label and the quantity
        SharedHelpers.setLabelledText("退款数量：", item.goods_num, helper, R.id.tv_goods_num)
        // The price is printed through its string form after a ¥ prefix with no rounding, so a
        // goods_price of 12.5 shows as "¥12.5".
        helper.setText(R.id.tv_goods_price, String.format("¥%s", item.goods_price))
    }

}
