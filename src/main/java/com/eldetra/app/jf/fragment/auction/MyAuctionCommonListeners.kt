/*
 * Sends JYMyAuctionCommonFragment's item taps, load-more requests and pull-to-refresh to the
 * fragment. The shared loading flag lets only one page request start at a time.
 */
package com.eldetra.app.jf.fragment.auction

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class MyAuctionCommonListeners(val fragment: JYMyAuctionCommonFragment) :
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener,
    OnRefreshListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, v: View?, position: Int) {
        JYMyAuctionCommonFragment.openAuctionDetail(fragment, adapter!!, position)
    }


    override fun onLoadMoreRequested() {
        if (fragment.loading) {
            return
        }

        fragment.loading = true
        fragment.loadPage(fragment.auctionType, fragment.pageIndex)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A refresh during a load only closes the refresh header. Otherwise load-more is disabled
        // and paging restarts at page 0.
        if (fragment.loading) {
            (fragment.binding!!.handle as SmartRefreshLayout).finishRefresh()
            return
        }

        fragment.loading = true
        fragment.mAdapter.setEnableLoadMore(false)
        fragment.pageIndex = 0
        fragment.loadPage(fragment.auctionType, 0)
    }
}
