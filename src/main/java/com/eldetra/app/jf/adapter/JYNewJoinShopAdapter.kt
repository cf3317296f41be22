/*
 * Binds a newly joined store card: logo, name and tag text, plus up to three goods images in a
 * container sized from the screen width. Sizes are recomputed on every bind. The three image views
 * report taps through the adapter's child-click listener rather than handling them here.
 */
package com.eldetra.app.jf.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.NewJoinShopBean
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import image.ImageLoader
import kotlin.math.min

class JYNewJoinShopAdapter :
    BaseQuickAdapter<NewJoinShopBean.StoreBean, BaseViewHolder>(R.layout.new_join_shop_item) {
    override fun convert(helper: BaseViewHolder, item: NewJoinShopBean.StoreBean) {
        val spaceWidth = SizeUtils.dp2px(5f)
        // This uses integer math: on a 1080 px wide screen at density 3, (1080 − 162) / 3 * 2 =
        // 612, so height = 612 + 15 = 627 px.
        val width = ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(54f)) / 3) * 2
        val height = width + spaceWidth
        val logo = helper.getView<ImageView>(R.id.store_logo)
        val img1 = helper.getView<ImageView>(R.id.img_left)
        val img2 = helper.getView<ImageView>(R.id.img_top)
        val img3 = helper.getView<ImageView>(R.id.img_bottom)
        val imgContainer = helper.getView<LinearLayout>(R.id.img_container)
        val containerParams = imgContainer.layoutParams as LinearLayout.LayoutParams
        containerParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        containerParams.height = height
        imgContainer.layoutParams = containerParams
        val img1Params = img1.layoutParams as LinearLayout.LayoutParams
        // The left image is as wide as the container is tall and fills that height, which makes it
        // square.
        img1Params.width = height
        img1Params.height = ViewGroup.LayoutParams.MATCH_PARENT
        img1.layoutParams = img1Params
        ImageLoader.loadWithFallback(mContext, item.logo, logo, R.drawable.vr_store_default)
        helper.setText(R.id.store_name, item.tname)
        helper.setText(R.id.zhuyin_tv, item.cat_tag)
        val goodsList = item.goods_list
        if (goodsList.size > 0) {
            imgContainer.visibility = View.VISIBLE
            // Slots without a goods item stay as empty strings, so with only one item the top and
            // bottom views are still loaded, each with an empty URL.
            val urls: Array<String> = arrayOf("", "", "")
            for (i in 0 until min(goodsList.size, 3)) {
                urls[i] = goodsList[i].goods_image
            }
            ImageLoader.loadWithStyle(mContext, urls[0], img1, 1)
            ImageLoader.loadWithStyle(mContext, urls[1], img2, 1)
            ImageLoader.loadWithStyle(mContext, urls[2], img3, 1)
        } else {
            imgContainer.visibility = View.GONE
        }
        helper.addOnClickListener(R.id.img_left, R.id.img_top, R.id.img_bottom)
    }
}
