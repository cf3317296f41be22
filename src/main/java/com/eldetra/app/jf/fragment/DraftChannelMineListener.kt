/*
 * Routes item clicks, child clicks, pull-to-refresh and load-more callbacks from a
 * JYDraftChannelMineFragment's collect and download lists back to that fragment's handlers. The
 * kind number picks the item-click handler: 0 goes to the collect handler and any other value to
 * the download handler. Refresh resets paging to page 1, turns off load-more on the current tab's
 * adapter, and reloads. Load-more reloads only when no load is running and the page is past 1.
 */
package com.eldetra.app.jf.fragment

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener

internal class DraftChannelMineListener(
    private val fragment: JYDraftChannelMineFragment,
    private val kind: Int
) : OnItemClickListener, OnRefreshListener, OnItemChildClickListener,
    RequestLoadMoreListener {

    override fun onItemChildClick(
        baseQuickAdapter: BaseQuickAdapter<*, *>?,
        view: View?,
        i: Int
    ) {
        // Both nullable arguments are asserted non-null, so a null adapter or view throws here.
        JYDraftChannelMineFragment.onDownloadChildClick(fragment, baseQuickAdapter!!, view!!, i)
    }

    override fun onItemClick(
        baseQuickAdapter: BaseQuickAdapter<*, *>?,
        view: View?,
        i: Int
    ) {
        when (kind) {
            0 -> JYDraftChannelMineFragment.onCollectItemClick(fragment, baseQuickAdapter!!, i)
            else -> JYDraftChannelMineFragment.onDownloadItemClick(fragment, baseQuickAdapter!!, i)
        }
    }

    override fun onLoadMoreRequested() {
        when (kind) {
            4 -> {
                if (!fragment.loading && fragment.page > 1) {
                    fragment.loadData()
                }
            }

            else -> {
                if (!fragment.loading && fragment.page > 1) {
                    fragment.loadData()
                }
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.page = 1
        // Tab 0 is the collect list and tab 1 the download list; any other position leaves
        // load-more as it is.
        if (fragment.binding!!.tabLayout.currentPosition == 0) {
            fragment.collectAdapter.setEnableLoadMore(false)
        } else if (fragment.binding!!.tabLayout.currentPosition == 1) {
            fragment.downloadAdapter.setEnableLoadMore(false)
        }
        fragment.loadData()
    }
}
