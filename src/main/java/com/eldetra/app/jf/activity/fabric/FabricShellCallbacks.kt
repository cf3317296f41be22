/*
 * Wires a fabric channel activity's pull-to-refresh, banner taps and grid item widths to that
 * activity's own state, reading and writing its fields directly. A refresh resets the activity's
 * total and starts two separate coroutines in the activity's lifecycle scope, one for the index
 * and one for the banner, with no ordering between them. Banner taps reach DeepLinkRouter only for
 * real, typed items.
 */
package com.eldetra.app.jf.activity.fabric

import android.view.View
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.coroutines.launch
import app.util.DeepLinkRouter

class FabricShellCallbacks(
    val activity: JYShellFabricActivity
) : com.scwang.smart.refresh.layout.listener.OnRefreshListener, banner.BannerClickListener, BaseQuickAdapter.SpanSizeLookup {

    // Banner item click
    override fun onBannerClick(position: Int, itemView: View?) {
        val list = activity.headerBanner?.data
        // A tap on a position past the end of the current banner list is ignored.
        if (list != null && list.size > position) {
            val ram = list[position]
            // Placeholders, items with a built-in image resource, and items with an empty type are
            // not opened.
            if (!ram.isPlaceholderImage && ram.defaultImageRes == 0 && !TextUtils.isEmpty(ram.type)) {
                DeepLinkRouter.openLink(
                    itemView!!.context,
                    ram.ams_id,
                    "面料频道轮播",
                    ram.type,
                    ram.url_id,
                    ram.url,
                    ram.title ?: ""
                )
            }
        }
    }

    override fun getSpanSize(gridLayoutManager: GridLayoutManager?, position: Int): Int {
        return when (activity.mAdapter.data[position].itemType) {
            // Any item type not listed here falls back to a width of one span.
            16, 19 -> 6; 17 -> 2; 18, 20, 21 -> 3; else -> 1
        }
    }

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        activity.total = 0
        activity.lifecycleScope.launch { loadFabricIndex(activity) }
        activity.lifecycleScope.launch { loadFabricBanner(activity) }
    }
}
