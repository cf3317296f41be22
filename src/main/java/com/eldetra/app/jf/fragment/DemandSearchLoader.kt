/*
 * Runs one demand search for the fragment's current searchText, page and filterType, asking the
 * service for 20 items, and applies the reply to mAdapter. Page 1 replaces the list, later pages
 * append, and page only moves forward when items arrive, so the next call fetches the following
 * page. Load-more state comes from the returned page size, and the empty view follows the
 * adapter's total item count. A thrown failure resets loading state and shows a toast.
 */
package com.eldetra.app.jf.fragment

import android.text.TextUtils
import android.view.View
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.util.CommonUtils

/**
 * Loads one page of demand search results into [JYP3MSearchResultDemandFragment].
 */
internal suspend fun JYP3MSearchResultDemandFragment.loadDemandSearch() {
    try {
        val response = shoppingCartService.bazaarSearchDemandSuspend(
            searchText,
            page,
            "2",
            if (TextUtils.isEmpty(filterType)) null else filterType,
            "20"
        )
        // Loading state is reset before the response is checked, so every success or failure
        // branch below starts with the refresh spinner and loading image already gone.
        isLoading = false
        (binding.refreshLayout as SmartRefreshLayout).finishRefresh()
        dismissLoadImg()
        if (response.isSuccessResponse) {
            val data = response.data
            if (data != null) {
                val responseList = data.lists
                if (responseList != null) {
                    if (page == 1) {
                        mAdapter.data.clear()
                    }
                    if (page == 1) {
                        mAdapter.setNewData(responseList)
                        // A full first page of 20 turns load-more on, and a shorter one turns it
                        // off: 7 items means there is nothing more to fetch.
                        mAdapter.setEnableLoadMore(responseList.size >= 20)
                    } else {
                        mAdapter.addData(responseList)
                    }
                    if (responseList.isNotEmpty()) {
                        page++
                    }
                    // A short page ends load-more: 7 items gives loadMoreEnd(false), and 0 items
                    // gives loadMoreEnd(true). A full 20 only completes this load, so the next
                    // scroll asks for page+1.
                    if (responseList.size < 20) {
                        mAdapter.loadMoreEnd(responseList.isEmpty())
                    } else {
                        mAdapter.loadMoreComplete()
                    }
                    if (mAdapter.data.isNotEmpty()) {
                        mAdapter.emptyView?.visibility = View.GONE
                    } else {
                        mAdapter.emptyView?.visibility = View.VISIBLE
                    }
                } else {
                    val msg = response.msg
                    if (!TextUtils.isEmpty(msg)) {
                        CommonUtils.showFormattedToast(msg)
                    }
                }
            } else {
                val msg = response.msg
                if (!TextUtils.isEmpty(msg)) {
                    CommonUtils.showFormattedToast(msg)
                }
            }
        } else if (page == 1) {
            mAdapter.setEnableLoadMore(false)
        } else {
            mAdapter.loadMoreFail()
        }
    } catch (ignore: Exception) {
        // A load cancelled by resetAndReload must leave the state to the load that replaced it.
        if (ignore is kotlinx.coroutines.CancellationException) throw ignore
        isLoading = false
        (binding.refreshLayout as SmartRefreshLayout).finishRefresh()
        dismissLoadImg()
        CommonUtils.showFormattedToastAlt("网络状态不佳，请稍后再试")
    }
}
