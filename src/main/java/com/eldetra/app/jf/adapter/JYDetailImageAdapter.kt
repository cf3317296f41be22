/*
 * Shows a list of image addresses, loading each into the row's goods image view.
 */
package com.eldetra.app.jf.adapter

import android.widget.ImageView
import com.eldetra.app.jf.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import image.ImageLoader

/**
 * The list arrives untyped and is cast to List<String> without checking its elements, so callers
 * must pass only strings.
 */
class JYDetailImageAdapter(layoutId: Int, data: List<*>?) : BaseQuickAdapter<String, BaseViewHolder>(layoutId, data as List<String>?) {
    override fun convert(holder: BaseViewHolder, item: String) {
        val imageView = holder.getView<ImageView>(R.id.iv_goods)
        ImageLoader.load(item, imageView)
    }
}
