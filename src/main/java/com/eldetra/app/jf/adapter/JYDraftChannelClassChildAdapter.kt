/*
 * Renders the child categories of a draft channel class as chips, red-tinted when checked and grey
 * otherwise. Each chip is followed by a spacer, except the last one.
 */
package com.eldetra.app.jf.adapter

import androidx.core.content.ContextCompat
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.JYDraftChannelIndexModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class JYDraftChannelClassChildAdapter : BaseQuickAdapter<JYDraftChannelIndexModel.Class.Child, BaseViewHolder>(R.layout.draft_channel_class_child_item) {

    override fun convert(holder: BaseViewHolder, item: JYDraftChannelIndexModel.Class.Child) {

        holder.setText(R.id.name, item.name)
        if (item.isChecked) {
            holder.setTextColor(R.id.name, ContextCompat.getColor(mContext, R.color.color_FF4240))
            holder.setBackgroundRes(R.id.name, R.drawable.bg_radius6_fff3f0)
        } else {
            holder.setTextColor(R.id.name, ContextCompat.getColor(mContext, R.color.color_999999))
            holder.setBackgroundRes(R.id.name, R.drawable.bg_radius6_f0f0f0)
        }
        // For 4 items, positions 0 to 2 show the spacer and position 3 hides it. Because this
        // depends on data.size, adding or removing items needs the neighbouring rows rebound to
        // keep the spacer right.
        if (holder.layoutPosition != data.size - 1) {
            holder.setGone(R.id.space, true)
        } else {
            holder.setGone(R.id.space, false)
        }

    }
}
