package com.eldetra.app.jf.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * Depot log list: load-more asks for the next page, refresh starts again from page 0.
 */
class DepotLogListener(val fragment: DepotLogFragment) : BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    override fun onLoadMoreRequested() {
        fragment.loadData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.pageIndex = 0
        fragment.loadData()
    }
}
