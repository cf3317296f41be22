/*
 * Renders draft channel filter groups: each row shows the group name and a flow layout of that
 * group's tags. Each bind builds a fresh DraftTagAdapter that starts empty, attaches a click
 * listener for the group, then fills the adapter with item.lists and notifies it so the tags are
 * drawn.
 */
package com.eldetra.app.jf.adapter

import android.content.Context
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.JYDraftChannelIndexModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvevik.app.framework.widgets.zhyflowlayout.TagFlowLayout
import app.adapter2.DraftTagAdapter
import app.ui.listener.ClickDispatcher

class JYDraftChannelFilterAdapter : BaseQuickAdapter<JYDraftChannelIndexModel.JYDraftChannelTagModel, BaseViewHolder>(R.layout.item_draft_channel_filter) {

    override fun convert(holder: BaseViewHolder, item: JYDraftChannelIndexModel.JYDraftChannelTagModel) {
        holder.setText(R.id.name, item.name)
        var tagFlowLayout = holder.getView<TagFlowLayout>(R.id.filter_flowLayout)

        val models = arrayListOf<Any>()
        tagFlowLayout.adapter = DraftTagAdapter(tagFlowLayout, this, models)
        // The listener is given the group item and its layout, so tag taps are resolved against
        // this row's data and not a recycled one.
        tagFlowLayout.setOnTagClickListener(ClickDispatcher(18, item, tagFlowLayout))
        val adapter = tagFlowLayout.adapter
        // The tag data is set after the adapter is attached, and notifyDataChanged makes the
        // layout draw it.
        adapter?.setTagDatas(item.lists)
        adapter?.notifyDataChanged()
    }
    /**
     * Public getter for the base adapter's protected mContext, for code that holds this adapter,
     * such as the tag adapter that receives it as this.
     */
    val adapterContext: Context get() = mContext
}
