/*
 * Shows guide images: an Int item is set directly as a drawable resource, and a String item is
 * loaded with Glide. A null item or any other type leaves the view as it was.
 */
package com.eldetra.app.jf.adapter

import android.widget.ImageView

import com.eldetra.app.jf.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 新版功能引导Adapter类
 */
class GuideV2Adapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.guide_v2_adapter) {

    override fun convert(holder: BaseViewHolder, item: Any?) {
        if (item == null) {
            return
        }
        if (item is Int) {
            holder.setImageResource(R.id.guide_v2_adapter_iv_image, item)
        } else if (item is String) {
            val iv: ImageView = holder.getView(R.id.guide_v2_adapter_iv_image)
            Glide.with(iv.context).load(item).into(iv)
        }
    }
}
