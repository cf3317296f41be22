/*
 * Drives paging for the point-detail list. Load-more and pull-to-refresh both call the activity's
 * loadPointDetail, with pages starting at 1.
 */
package com.eldetra.app.jf.activity.account

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter

class MyAccountPointDetailListener(
    private val pointDetailActivity: MyAccountPointDetailActivity
) : BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {
    override fun onLoadMoreRequested() {
        // Skips load-more while a request is in flight, which prevents duplicate page requests.
        if (pointDetailActivity.isLoading) {
            return
        }
        val currentPage = pointDetailActivity.currentPage
        // Load-more runs only for a positive page.
        if (currentPage > 0) {
            pointDetailActivity.loadPointDetail()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        (pointDetailActivity.binding.e as SmartRefreshLayout).setEnableLoadMore(true)
        (pointDetailActivity.binding.e as SmartRefreshLayout).setNoMoreData(false)
        // Resetting to page 1 makes the loader treat the reply as a first page: it clears the old
        // rows and may show the empty view.
        pointDetailActivity.currentPage = 1
        pointDetailActivity.loadPointDetail()
    }
}
