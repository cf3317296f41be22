/*
 * Loads one page of found-detail records for a fixed page index, requesting 20 rows from offset
 * page × 20. It then updates the refresh layout, the adapter and the activity's page counter. Page
 * 0 replaces the existing rows and later pages append. An empty list ends paging, and a list
 * shorter than 20 marks the end. A null response body changes nothing but the loading state. Any
 * error while updating the adapter only clears the loading flag.
 */
package com.eldetra.app.jf.activity.account

import android.view.View
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class MyFoundDetailLoader(
    private val activity: MyFoundDetailActivity,
    private val page: Int,
) {
    suspend fun loadPage() {
        val accountService = activity.accountService
        val reconciliationDetail = try {
            // For example, page 2 asks for offset 40. The null arguments and the string "20" are
            // passed as they stand.
            val response = accountService.getFoundDetailSuspend(null, null, page * 20, "20", null, null)
            response.data
        } catch (ex: Exception) {
            activity.isLoading = false
            (activity.binding.e as SmartRefreshLayout).finishRefresh()
            // A failure on page 0 only ends the refresh. Later pages also mark load-more as
            // failed.
            if (page > 0) {
                activity.mAdapter.loadMoreFail()
            }
            return
        }

        // Failures while updating the list only reset the loading flag.
        try {
            activity.isLoading = false
            (activity.binding.e as SmartRefreshLayout).finishRefresh()
            // A null body returns after the refresh ends, leaving the rows and paging state as
            // they were.
            if (reconciliationDetail == null) {
                return
            }

            val list = reconciliationDetail.list
            if (list.isNullOrEmpty()) {
                // Only a first page clears the rows and shows the empty view. An empty later page
                // just stops paging.
                if (page == 0) {
                    val adapter = activity.mAdapter
                    if (adapter.data.isNotEmpty()) {
                        adapter.data.clear()
                        adapter.notifyDataSetChanged()
                    }
                    val emptyView = adapter.emptyView
                    emptyView?.visibility = View.VISIBLE
                }
                activity.mAdapter.setEnableLoadMore(false)
                activity.mAdapter.loadMoreEnd(true)
                return
            }

            // On page 0 the empty view is hidden and old rows are dropped before adding. Later
            // pages keep their rows.
            if (page == 0) {
                val emptyView2 = activity.mAdapter.emptyView
                if (emptyView2 != null && emptyView2.visibility == View.VISIBLE) {
                    emptyView2.visibility = View.GONE
                }
                if (activity.mAdapter.data.isNotEmpty()) {
                    activity.mAdapter.data.clear()
                }
                activity.mAdapter.setEnableLoadMore(true)
            }
            activity.mAdapter.addData(list)
            if (list.size < 20) {
                // The argument is true when the whole list holds under 20 rows, for example a
                // first page of 5.
                activity.mAdapter.loadMoreEnd(activity.mAdapter.data.size < 20)
                activity.mAdapter.setEnableLoadMore(false)
            } else {
                activity.mAdapter.loadMoreComplete()
            }
            val currentPage = activity.currentPage
            // This advances the activity's counter rather than using page + 1, so it relies on the
            // counter matching the requested page.
            activity.currentPage = currentPage + 1
        } catch (ex: Exception) {
            activity.isLoading = false
        }
    }
}
