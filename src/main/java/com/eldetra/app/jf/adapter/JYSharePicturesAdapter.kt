/*
 * Shows a grid of share pictures, one URL per cell, with each image forced to a square whose side
 * comes from the screen width split into three. A URL is loaded only when it is non-empty.
 */
package com.eldetra.app.jf.adapter

import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.ImageView
import com.eldetra.app.jf.R
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import format.StringFormatter
import image.ImageLoader

class JYSharePicturesAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_share_pictures_item) {
    override fun convert(helper: BaseViewHolder, item: String) {
        // The side length depends only on the screen width, so every cell gets the same size.
        val itemImgWidth: Int = getItemImgWidth(ScreenUtils.getScreenWidth())
        val itemImgHeight = itemImgWidth
        val ivImg = helper.getView<ImageView>(R.id.iv_adapter_share_picture_img)
        val params: FrameLayout.LayoutParams = ivImg.getLayoutParams() as FrameLayout.LayoutParams
        params.width = itemImgWidth
        params.height = itemImgHeight
        ivImg.layoutParams = params
        // An empty URL skips the load and leaves the square sized but without a new image.
        if (!TextUtils.isEmpty(item)) {
            ImageLoader.load(item!!, ivImg)
        }
    }

    /**
     * desc:根据距离两边像素的宽度，及图片数量,获取图片所占宽度
     */
    private fun getItemImgWidth(screenWidth: Int): Int {
        return StringFormatter.splitWidth(30f, screenWidth, 3)
    }

}
