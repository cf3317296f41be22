/*
 * Handles taps, load-more and pull-to-refresh for the found-detail list, with pages starting at 0.
 * A tap reads the ReconciliationLog at that position and posts a DispatchRunnable with its
 * description, pay_sn and the value 2 to the UI thread. Load-more is ignored while loading or
 * while the page is 0. Refresh re-enables paging and reloads page 0.
 */
package com.eldetra.app.jf.activity.account

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import android.view.View
import com.eldetra.app.jf.bean.ReconciliationLog
import com.chad.library.adapter.base.BaseQuickAdapter
import app.jf.dispatch3.DispatchRunnable

class MyFoundDetailListener(
    private val foundDetailActivity: MyFoundDetailActivity
) : BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The item can be null, and a null item is skipped.
        val reconciliationLog = foundDetailActivity.mAdapter.data[position] as ReconciliationLog?
        reconciliationLog?.let {
            val lgDesc = it.getLgDesc()
            val paySn = it.getPay_sn()
            val dispatchRunnable = DispatchRunnable(
                this.foundDetailActivity,
                lgDesc,
                paySn,
                2
            )
            this.foundDetailActivity.runOnUiThread(dispatchRunnable)
        }
    }

    override fun onLoadMoreRequested() {
        if (foundDetailActivity.isLoading) {
            return
        }
        // Page 0 is loaded only through refresh. After the first successful page the counter
        // becomes 1 and load-more can run.
        if (foundDetailActivity.currentPage > 0) {
            foundDetailActivity.loadDetailPage(this.foundDetailActivity.currentPage)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        (foundDetailActivity.binding.e as SmartRefreshLayout).setEnableLoadMore(true)
        (foundDetailActivity.binding.e as SmartRefreshLayout).setNoMoreData(false)
        // The counter and the requested page are both reset to 0, so the loader treats the reply
        // as a first page.
        foundDetailActivity.currentPage = 0
        foundDetailActivity.loadDetailPage(0)
    }
}
