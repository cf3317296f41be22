/*
 * Binds recommended store images on the fabric search screen. Each ADModel row gets a container
 * half of the screen width less 34dp, with height at an 88:170 ratio. The image loads only when
 * img is present.
 */
package com.eldetra.app.jf.adapter.fabric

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

class JYSearchFabricAdapter(i: Int) :
        BaseQuickAdapter<Any,BaseViewHolder>(R.layout.adapter_search_fabric_store_recommend, null) {

    constructor() : this(0)

    override fun convert(helper: BaseViewHolder, item: Any) {
        item as ADModel
        // On a 1080px screen at 3x density: 1080 - 102 = 978, so the cell is 489px wide and 489 *
        // 88 / 170 = 253px high after integer division.
        val margin = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(34f))
        val frameLayout = helper.getView<FrameLayout>(R.id.fl_adapter_search_fabric_store_img_container)
        var constraintParams = frameLayout.layoutParams

        // If the container has no layout params, its size is left as it is.
        if (constraintParams != null) {
            constraintParams.width = margin / 2
            constraintParams.height =
                constraintParams.width * 88 / 170
            frameLayout.layoutParams = constraintParams
        }

        val imageView = helper.getView<ImageView>(R.id.iv_adapter_search_fabric_store_img)
        // Visibility is set on both paths so recycled rows stay correct; an empty img hides the
        // view instead of loading.
        if (!TextUtils.isEmpty(item.img)) {
            helper.setGone(R.id.iv_adapter_search_fabric_store_img, true)
            ImageLoader.load(item.img, imageView)
        } else {
            helper.setGone(R.id.iv_adapter_search_fabric_store_img, false)
        }
    }
}
