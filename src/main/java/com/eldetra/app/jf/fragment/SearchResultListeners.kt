/*
 * Connects pull-to-refresh and the adapter's load-more callback to the fragment's paging fields;
 * refresh resets page to 1, turns load-more off and reloads.
 */
package com.eldetra.app.jf.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * Listeners
 */
class SearchResultListeners(@JvmField val fragment: JYP3MSearchResultStoreFragment) :
    OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    override fun onLoadMoreRequested() {
        // Ignored while a load runs or while page is still 1 or less.
        if (!fragment.isLoading && fragment.page > 1) {
            fragment.loadData()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.page = 1
        fragment.adapter?.setEnableLoadMore(false)
        fragment.loadData()
    }
}
