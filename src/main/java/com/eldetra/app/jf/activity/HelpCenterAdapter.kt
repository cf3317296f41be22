/*
 * Binds each HelpCenterData title and draws the rows as white cards, grouped by their top and
 * bottom flags.
 */
package com.eldetra.app.jf.activity

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.HelpCenterData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

// Adapter
class HelpCenterAdapter :
    BaseQuickAdapter<HelpCenterData, BaseViewHolder>(R.layout.help_center_adapter) {

    /**
     * position excludes header rows. A row that is both top and bottom becomes a fully rounded
     * card. A top row rounds only its upper corners, a bottom row only its lower corners, and
     * other rows are plain white. Top rows get a 10dp top margin except at position 0, so the
     * first group sits flush and later groups are spaced apart. Every branch sets the margin
     * explicitly, so recycled views never keep an old value.
     */
    override fun convert(
        adapter: BaseViewHolder,
        item: HelpCenterData,
    ) {
        val position = adapter.adapterPosition - headerLayoutCount
        val title = adapter.getView<TextView>(R.id.help_center_adapter_tv_title)
        val lp = title.layoutParams as? ViewGroup.MarginLayoutParams
        if (item.top && item.bottom) {
            title.setBackgroundResource(R.drawable.bg_radius_10_solid_white)
            if (lp != null) {
                lp.topMargin = if (position > 0) com.blankj.utilcode.util.SizeUtils.dp2px(10.0f) else 0
            }
        } else if (item.top) {
            if (lp != null) {
                lp.topMargin = if (position > 0) com.blankj.utilcode.util.SizeUtils.dp2px(10.0f) else 0
            }
            title.setBackgroundResource(R.drawable.bg_radius_top_10_solid_white)
        } else if (item.bottom) {
            if (lp != null) {
                lp.topMargin = 0
            }
            title.setBackgroundResource(R.drawable.bg_radius_bottom_10_solid_white)
        } else {
            if (lp != null) {
                lp.topMargin = 0
            }
            title.setBackgroundColor(Color.WHITE)
        }
        if (lp != null) {
            // The params are reassigned so the margin change takes effect.
            title.layoutParams = lp
        }
        title.text = item.title
    }
}
