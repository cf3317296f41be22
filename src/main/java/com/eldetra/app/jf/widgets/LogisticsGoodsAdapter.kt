package com.eldetra.app.jf.widgets

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.order.LogisticsGoodsModel
import image.ImageLoader

/**
 * A short list in the given row layout. Kind 0 (demand types) and kind 1 (genders) show text
 * rows; kind 2 shows the pictures of the goods in one parcel.
 */
class LogisticsGoodsAdapter(layoutResId: Int, private val kind: Int) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: Any) {
        when (kind) {
            0 -> helper.setText(R.id.simple_list_adapter_tv, item as String)
            1 -> helper.setText(R.id.item_kefu_name, item as String)
            else -> ImageLoader.load((item as LogisticsGoodsModel).goods_image, helper.getView(R.id.adapter_logistics_goods_iv))
        }
    }
}
