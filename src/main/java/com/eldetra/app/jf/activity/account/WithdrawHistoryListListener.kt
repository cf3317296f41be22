/*
 * Pages the withdraw history list: a load-more request raises the activity's page and reloads,
 * while pull-to-refresh turns load-more back on, resets page to 1 and reloads.
 */
package com.eldetra.app.jf.activity.account

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class WithdrawHistoryListListener(val activity: WithdrawHistoryListActivity) :
    BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    override fun onLoadMoreRequested() {
        activity.page++
        activity.loadWithdrawHistory()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.binding.refreshLayout.setEnableLoadMore(true)
        // Cleared so that a list which earlier ran out of data can page again.
        activity.binding.refreshLayout.setNoMoreData(false)
        activity.page = 1
        activity.loadWithdrawHistory()
    }
}
