/*
 * Passes the search list's load-more, refresh and child-click events to the fragment, which owns
 * the page and loading state.
 */
package com.eldetra.app.jf.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class DraftSearchListener(val fragment: JYP3MSearchResultDemandFragment) :
    BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener {
    override fun onLoadMoreRequested() {
        fragment.apply {
            // page > 1 means a batch has loaded, so load-more never fetches page 1.
            if (!isLoading && page > 1)
                loadData()
        }
    }

    override fun onRefresh(it: RefreshLayout) {
        fragment.apply {
            page = 1
            // Load-more is off until the page-1 reload finishes.
            mAdapter.setEnableLoadMore(false)
            loadData()
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        fragment.onSeeMoreClick(view)
    }
}
