/*
 * Lays out a row for an advertised store in search results, with a square image sized from the
 * screen width. The image is loaded with rounded corners when the ad has an image URL, and hidden
 * otherwise.
 */
package com.eldetra.app.jf.adapter

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.ADModel
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import image.ImageLoader

class JYSearchAdvStoreListAdapter : BaseQuickAdapter<ADModel, BaseViewHolder>(
    R.layout.adapter_search_adv_store, null
) {
    override fun convert(helper: BaseViewHolder, item: ADModel) {
        // Example: a 1080px screen at density 3 loses 132px to the 44dp, so itemWidth is 948 and
        // both sides become 948 / 3 = 316px.
        val itemWidth: Int = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(44f)
        val itemHeight: Int = itemWidth
        val flImgContainer = helper.getView<FrameLayout>(R.id.fl_adapter_adv_store_img_container)
        val flImgParams: ViewGroup.LayoutParams = flImgContainer.getLayoutParams()
        flImgParams.width = itemWidth / 3
        flImgParams.height = itemHeight / 3
        flImgContainer.setLayoutParams(flImgParams)
        val ivImg = helper.getView<ImageView>(R.id.iv_adapter_adv_store_img)
        // The image is given the same square size as its container, so the rounded image fills the
        // container exactly.
        val ivParams = ivImg.layoutParams as FrameLayout.LayoutParams
        ivParams.width = itemWidth / 3
        ivParams.height = itemHeight / 3
        ivImg.layoutParams = ivParams
        // The image is made visible again on each non-empty bind, because a recycled holder may
        // still hold it hidden from an ad that had no image.
        if (!TextUtils.isEmpty(item.img)) {
            helper.setGone(R.id.iv_adapter_adv_store_img, true)
            ImageLoader.loadRoundedWithPlaceholder(
                10,
                R.mipmap.image_load,
                ivImg.context,
                ivImg,
                item.img
            )
        } else {
            helper.setGone(R.id.iv_adapter_adv_store_img, false)
        }
    }

}
