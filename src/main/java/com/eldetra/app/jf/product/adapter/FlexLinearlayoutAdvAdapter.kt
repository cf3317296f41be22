package com.eldetra.app.jf.product.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.RecommendGoodsBean
import image.ImageLoader

/**
 * A horizontal strip of goods cards on the goods detail page (recommended goods, packing goods): picture, name and
 * price. Entries without a picture stay blank (the packing strip pads itself with such entries); a price is shown
 * only when the goods does not hide it.
 */
class FlexLinearlayoutAdvAdapter(list: MutableList<RecommendGoodsBean>, val type: Int, val padded: Boolean) :
    BaseQuickAdapter<RecommendGoodsBean, BaseViewHolder>(R.layout.item_flex_goods_adv, list) {

    override fun convert(helper: BaseViewHolder, item: RecommendGoodsBean) {
        val image = helper.getView<ImageView>(R.id.item_flex_goods_adv_iv_img)
        if (!TextUtils.isEmpty(item.goods_image)) {
            ImageLoader.load(item.goods_image, image)
        } else {
            image.setImageDrawable(null)
        }
        helper.setText(R.id.item_flex_goods_adv_tv_name, item.goodsname ?: "")
        val price = item.goods_store_price
        helper.setText(
            R.id.item_flex_goods_adv_tv_price,
            if (item.hide_price == 0 && !TextUtils.isEmpty(price)) "¥$price" else ""
        )
    }
}
