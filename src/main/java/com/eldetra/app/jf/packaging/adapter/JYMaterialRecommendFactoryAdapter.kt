/*
 * Sizes each recommended-factory cell to half of the screen width minus 36dp, with the same size
 * on the container and its image. The image is shown through ImageLoader, and the image view is
 * hidden when the model has no image URL.
 */
package com.eldetra.app.jf.packaging.adapter

import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.ImageView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.ADModel
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import image.ImageLoader

class JYMaterialRecommendFactoryAdapter : BaseQuickAdapter<ADModel, BaseViewHolder>(R.layout.adapter_material_recommend_factory) {
    override fun convert(holder: BaseViewHolder, item: ADModel) {
        // Example: if ScreenUtils.getScreenWidth() returns 1080 and SizeUtils.dp2px(36.0f) returns 108, width is 972. The cell is
        // then 486 wide and 972 * 12 / 34 = 343 tall.
        val width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(36.0f))
        val fl = holder.getView<FrameLayout>(R.id.fl_adapter_material_recommend_factory_container)
        val flp = fl.layoutParams
        // Container params are resized only when present, and the image's params only when they
        // are FrameLayout params. Either view may otherwise keep its inflated size.
        if (flp != null) {
            flp.width = width/2
            flp.height = width * 12 / 34
            fl.layoutParams = flp
        }

        val imgMp = holder.getView<ImageView>(R.id.adapter_material_recommend_factory_img)
        val parmis = imgMp.layoutParams
        if (parmis is FrameLayout.LayoutParams) {
            parmis.width = width/2
            parmis.height = width * 12 / 34
            imgMp.layoutParams = parmis
        }

        // setGone with true shows the image before the load starts. An empty URL hides it, so a
        // reused cell does not keep showing the previous item's image.
        if (!TextUtils.isEmpty(item.img)) {
            holder.setGone(R.id.adapter_material_recommend_factory_img, true)
            ImageLoader.load(item.img, imgMp)
        } else {
            holder.setGone(R.id.adapter_material_recommend_factory_img, false)
        }
    }
}
