/*
 * Toggles whether a search-history tag layout shows all tags or a limited set, and swaps its arrow
 * icon to match. Mode 0 acts on binding.m and any other mode acts on binding.i.
 */
package com.eldetra.app.jf.packaging.activity

import android.view.View
import android.widget.ImageView
import com.eldetra.app.jf.R
import com.evvevik.app.framework.widgets.zhyflowlayout.TagFlowLayout

class PackagingSearchClickListener constructor(
    val activity: JYMaterialPackagingSearchActivity,
    private val mode: Int
) : android.view.View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // Nothing happens unless the layout's show-all view is an ImageView, since the
                // icon swap needs one.
                if ((activity.binding.m as TagFlowLayout).getShowAllHistoryView() is ImageView) {
                    // The old limit decides the icon: true means it was collapsed and now expands,
                    // so it shows the up arrow; false shows the down arrow.
                    val isLimit = (activity.binding.m as TagFlowLayout).limited
                    (activity.binding.m as TagFlowLayout).setLimit(!isLimit)
                    ((activity.binding.m as TagFlowLayout).getShowAllHistoryView() as ImageView).
                        setImageResource(
                            if (isLimit) R.drawable.ic_search_history_arrow_up
                            else R.drawable.ic_search_history_arrow_down
                        )
                    (activity.binding.m as TagFlowLayout).requestLayout()
                }
            }
            else -> {
                if ((activity.binding.i as TagFlowLayout).getShowAllHistoryView() is ImageView) {
                    val isLimit = (activity.binding.i as TagFlowLayout).limited
                    (activity.binding.i as TagFlowLayout).setLimit(!isLimit)
                    ((activity.binding.i as TagFlowLayout).getShowAllHistoryView() as ImageView).
                        setImageResource(
                            if (isLimit) R.drawable.ic_search_history_arrow_up
                            else R.drawable.ic_search_history_arrow_down
                        )
                    (activity.binding.i as TagFlowLayout).requestLayout()
                }
            }
        }
    }
}
