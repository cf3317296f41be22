/*
 * Fetches one page of up to 20 stores for a search term through the activity's StoreService and
 * applies the result to the activity's adapter, refresh layout and loading flag. The activity's
 * page value decides the handling: page 1 replaces the list and manages the empty view, while
 * later pages append and report load-more completion. The page value goes up only after a
 * non-empty page. The caller supplies startIndex, and nothing here derives it from the page value.
 */
package com.eldetra.app.jf.activity.fabric

import android.text.TextUtils
import android.view.View
import com.eldetra.app.jf.net.StoreService
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.util.CommonUtils

/**
 * Loads one page of stores matching [searchText] into the search activity's list.
 */
class StoreListSearchLoader(
    private val activity: JYSearchFabricStoreListActivity,
    private val startIndex: Int,
    private val searchText: String
) {

    suspend fun load() {
        try {
            // If lazyState holds anything other than a StoreService, this cast throws and the
            // catch block below handles it.
            val service = activity.lazyState.value as StoreService
            // The final 20 is the page size that the size checks below compare against.
            val result = service.requestStoreListSuspend(startIndex, "", "", searchText, "1", "1", "2", 20)
            // Loading is cleared before the result is inspected, so every path that does not throw
            // ends the spinner and the refresh.
            activity.hideLoading()
            activity.loading = false
            (activity.binding!!.i as SmartRefreshLayout).finishRefresh()
            val data = result.data
            if (data != null && data.isNotEmpty()) {
                activity.mAdapter.setEnableLoadMore(true)
                if (activity.page == 1) {
                    activity.mAdapter.setNewData(data)
                    if (activity.mAdapter.emptyView != null) {
                        if (activity.mAdapter.emptyView.visibility == View.VISIBLE) {
                            activity.mAdapter.emptyView.visibility = View.GONE
                        }
                    }
                } else {
                    activity.mAdapter.addData(data)
                    activity.mAdapter.loadMoreComplete()
                }
                // A short page means no more results. Example: if page 1 returns 7 stores, the
                // list holds 7, and load-more is ended with its footer hidden and then disabled.
                // If page 2 returns 5 after 20, the list holds 25 and the end footer stays
                // visible.
                if (data.size < 20) {
                    val endFlag = activity.mAdapter.data.size < 20
                    activity.mAdapter.loadMoreEnd(endFlag)
                    if (endFlag) {
                        activity.mAdapter.setEnableLoadMore(false)
                    }
                }
                activity.page++
            } else if (data != null && data.isEmpty()) {
                // An empty first page clears any old rows and shows the empty view as not enabled.
                if (activity.page == 1) {
                    val emptyView = activity.emptyView
                    if (emptyView != null) {
                        activity.mAdapter.setEmptyView(emptyView)
                        activity.mAdapter.emptyView.visibility = View.VISIBLE
                        activity.mAdapter.emptyView.isEnabled = false
                    }
                    activity.mAdapter.data.clear()
                    activity.mAdapter.notifyDataSetChanged()
                    activity.mAdapter.setEnableLoadMore(false)
                } else {
                    val endFlag = activity.mAdapter.data.size < 20
                    activity.mAdapter.loadMoreEnd(endFlag)
                    if (endFlag) {
                        activity.mAdapter.setEnableLoadMore(false)
                    }
                }
            } else {
                // A null data list lands here. If the message is also empty, nothing on screen
                // changes.
                val errorMsg = result.msg
                if (!TextUtils.isEmpty(errorMsg)) {
                    CommonUtils.showFormattedToastAlt(errorMsg!!)
                    if (activity.page == 1) {
                        val emptyView = activity.emptyView
                        if (emptyView != null) {
                            activity.mAdapter.setEmptyView(emptyView)
                            activity.mAdapter.emptyView.visibility = View.VISIBLE
                            // Unlike the empty-result case, this empty view is left enabled.
                            activity.mAdapter.emptyView.isEnabled = true
                        }
                        activity.mAdapter.setEnableLoadMore(false)
                    } else {
                        activity.mAdapter.loadMoreFail()
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure ends the loading state, and a later page's load-more is marked failed
            activity.hideLoading()
            activity.loading = false
            (activity.binding!!.i as SmartRefreshLayout).finishRefresh()
            // A failure on page 1 only ends the refresh and leaves the current list as it was.
            if (activity.page != 1) {
                activity.mAdapter.loadMoreFail()
            }
        }
    }
}
