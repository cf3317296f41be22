/*
 * Connects the refresh layout to DistributionListFragment's paging. Load-more advances the
 * fragment's page and requests it, while refresh resets to page 1 and clears the list first.
 */
package com.eldetra.app.jf.fragment

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * 提现列表下拉刷新/上拉加载监听。
 */
class DistributionListRefreshListener(
    val fragment: DistributionListFragment
) : OnLoadMoreListener, OnRefreshListener {

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        fragment.page++
        fragment.viewModel.getWishDrawList(fragment.page)
        // finishLoadMore is called right after the request is issued, not when its result arrives.
        refreshLayout.finishLoadMore()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.page = 1
        fragment.dataList.clear()
        fragment.viewModel.getWishDrawList(fragment.page)
        refreshLayout.finishRefresh()
    }
}
