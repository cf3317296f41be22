/*
 * A single function object whose caseIndex picks which distribution-screen result it handles: tag
 * data, header setup after goods detail loads, the spec list, refresh-indicator toggling, or a
 * share URL. Each case casts p1 to the type that case expects. A caller must pair the index with
 * the matching payload or the cast throws.
 */
package com.eldetra.app.jf.activity

import app.jf.dispatch.ActionDispatcher
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.bean.DisData
import com.eldetra.app.jf.bean.GoodsDetailSpec
import com.evvevik.app.framework.widgets.zhyflowlayout.TagFlowLayout
import app.util.FunctionClickListener
import com.evvevik.app.framework.widgets.zhyflowlayout.TagAdapter
import app.share.ShareDistributionDialog

class DistributionCallback(
    private val activity: JYDistributionKotActivity,
    private val caseIndex: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                val response = p1 as DisData
                // Tags are appended to the existing lists, so a repeated delivery adds them again.
                // Both flow layouts are then rebound and told to redraw.
                activity.primaryTags.addAll(response.tag)
                for (disTagPosition in response.tag_position) {
                    activity.secondaryTags.add(disTagPosition.name)
                }
                ((activity.headerViewBinding.tagFlowLayout as TagFlowLayout).adapter as TagAdapter<String>).setTagDatas(activity.primaryTags)
                (activity.headerViewBinding.tagFlowLayout as TagFlowLayout).adapter.notifyDataChanged()
                ((activity.headerViewBinding.positionFlowLayout as TagFlowLayout).adapter as TagAdapter<String>).setTagDatas(activity.secondaryTags)
                (activity.headerViewBinding.positionFlowLayout as TagFlowLayout).adapter.notifyDataChanged()
            }
            1 -> {
                val binding = activity.headerViewBinding
                // With exactly two spec groups the text shows both counts, e.g. groups of 3 and 2
                // values give 3 patterns and 2 sizes. Any other size shows only the first group's
                // count, and that group must exist.
                val specPartText = if (activity.viewModel.goodsDetail.goods_spec_value.size == 2) {
                    "【全部】${activity.viewModel.goodsDetail.goods_spec_value[0].spec_value.size}花型${activity.viewModel.goodsDetail.goods_spec_value[1].spec_value.size}规格"
                } else {
                    "【全部】${activity.viewModel.goodsDetail.goods_spec_value[0].spec_value.size}花型"
                }
                (binding.tvSpecAll as TextView).text = specPartText
                // A fresh adapter carrying the header is installed each time this case runs; case
                // 2 relies on it having been set.
                activity.adapter = activity.AcAdapter()
                activity.adapter.addHeaderView(activity.headerView)
                (activity.binding.f as RecyclerView).adapter = activity.adapter
            }
            2 -> {
                val response = p1 as List<GoodsDetailSpec>
                activity.dismissRefreshImage()
                activity.adapter.setNewData(response)
            }
            3 -> {
                // Only a Boolean true shows the indicator; false, null or any other value hides
                // it.
                if (p1 == true) activity.addRefreshImage() else activity.dismissRefreshImage()
            }
            else -> {
                val url = p1 as String
                activity.dismissRefreshImage()
                val dialog = ShareDistributionDialog(activity, url)
                // The dialog is kept on the activity, and its button dispatches action 7 with the
                // same URL.
                activity.helper = dialog
                (dialog.viewBinding.context as Button).setOnClickListener(FunctionClickListener(ActionDispatcher(7, url, activity), 0))
                activity.helper!!.show()
            }
        }
    }
}
