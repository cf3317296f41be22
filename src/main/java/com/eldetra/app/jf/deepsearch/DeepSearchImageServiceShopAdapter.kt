/*
 * Binds store items: shop logo, name, level badge, years since joining, zy text, and three product
 * images with their prices. Each product image and the shop_cart view forward clicks to
 * DeepSearchShopClickAction with the chat adapter, the bean and an index. The store_youxuan_iv
 * badge is shown or hidden from the bean's sfyx value.
 */
package com.eldetra.app.jf.deepsearch

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.SharedHelpers
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.DeepSearchShopBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Passed into every DeepSearchShopClickAction that this adapter creates.
 */
class DeepSearchImageServiceShopAdapter(
    val clickListener: DeepSearchChatAdapter,
    list: MutableList<Any>?
) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_service_ai_store, list) {
    override fun convert(baseViewHolder: BaseViewHolder, item: Any) {
        // Items must be DeepSearchShopBean; other types fail the cast.
        val deepSearchShopBean = item as DeepSearchShopBean

        app.util.CommonUtils.loadImage(
            baseViewHolder.getView<View?>(R.id.image1) as ImageView,
            deepSearchShopBean.logo
        )
        baseViewHolder.setText(R.id.text1, deepSearchShopBean.name)
        app.util.CommonUtils.loadImage(
            baseViewHolder.getView<View?>(R.id.store_level_iv) as ImageView,
            deepSearchShopBean.level
        )
        // year is concatenated as is: a year of 3 gives "|   入驻3年".
        baseViewHolder.setText(R.id.rool_ll, "|   入驻" + deepSearchShopBean.year + "年")
        baseViewHolder.setText(R.id.zhuyin_tv, deepSearchShopBean.zy)
        app.util.CommonUtils.loadImage(
            baseViewHolder.getView<View?>(R.id.goods_image1) as ImageView,
            deepSearchShopBean.img1
        )
        app.util.CommonUtils.loadImage(
            baseViewHolder.getView<View?>(R.id.goods_image2) as ImageView,
            deepSearchShopBean.img2
        )
        app.util.CommonUtils.loadImage(
            baseViewHolder.getView<View?>(R.id.goods_image3) as ImageView,
            deepSearchShopBean.img3
        )
        // Indices 0, 1 and 2 match goods_image1 to goods_image3, and 3 marks shop_cart; the index
        // is the only argument that differs between the four actions.
        app.util.CommonUtils.setOnClickAction(
            baseViewHolder.getView<View?>(R.id.goods_image1),
            DeepSearchShopClickAction(
                this.clickListener,
                deepSearchShopBean,
                0
            )
        )
        app.util.CommonUtils.setOnClickAction(
            baseViewHolder.getView<View?>(R.id.goods_image2),
            DeepSearchShopClickAction(
                this.clickListener,
                deepSearchShopBean,
                1
            )
        )
        app.util.CommonUtils.setOnClickAction(
            baseViewHolder.getView<View?>(R.id.goods_image3),
            DeepSearchShopClickAction(
                this.clickListener,
                deepSearchShopBean,
                2
            )
        )
        app.util.CommonUtils.setOnClickAction(
            baseViewHolder.getView<View?>(R.id.shop_cart),
            DeepSearchShopClickAction(
                this.clickListener,
                deepSearchShopBean,
                3
            )
        )

        // Each price is shown with the ￥ label in price1 to price3, in the same order as the
        // images.
        SharedHelpers.setLabelledText("￥", deepSearchShopBean.img1_price, baseViewHolder, R.id.price1)
        SharedHelpers.setLabelledText("￥", deepSearchShopBean.img2_price, baseViewHolder, R.id.price2)
        SharedHelpers.setLabelledText("￥", deepSearchShopBean.img3_price, baseViewHolder, R.id.price3)
        // The visibility of store_youxuan_iv depends only on whether sfyx equals "1"; any other
        // value, null included, gives the opposite state.
        baseViewHolder.setGone(
            R.id.store_youxuan_iv,
            deepSearchShopBean.sfyx.equals("1")
        )
    }
}
