/*
 * Loads one page of account points, 20 per page, for the page number stored on the activity. It
 * then updates the refresh layout, the adapter and the paging state. On the first page it replaces
 * the existing rows. Later pages append. A page shorter than 20 ends paging. The page counter
 * advances only after a non-empty page is added.
 */
package com.eldetra.app.jf.activity.account

import android.view.View
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class MyAccountPointListLoader(
    private val activity: MyAccountPointDetailActivity,
) {
    suspend fun loadPoints() {
        val accountService = activity.accountService
        val currentPage = activity.currentPage
        val accountPointList = try {
            // The page is read once before the call, and the page size is passed as the string
            // "20".
            val response = accountService.getAccountPointListSuspend(currentPage, "20")
            response.data
        } catch (ex: Exception) {
            // A failed request clears the loading flag, ends the refresh as failed and marks
            // load-more as failed, so the user can retry.
            activity.isLoading = false
            (activity.binding.e as SmartRefreshLayout).finishRefresh(false)
            activity.mAdapter.loadMoreFail()
            return
        }

        // Failures while updating the list only reset the loading flag.
        try {
            activity.isLoading = false
            (activity.binding.e as SmartRefreshLayout).finishRefresh()
            // A null or empty page ends paging. Only on page 1 are old rows cleared and the empty
            // view shown.
            if (accountPointList == null || accountPointList.isEmpty()) {
                if (activity.currentPage == 1) {
                    if (activity.mAdapter.data.isNotEmpty()) {
                        activity.mAdapter.data.clear()
                        activity.mAdapter.notifyDataSetChanged()
                    }
                    val emptyView = activity.mAdapter.emptyView
                    emptyView?.visibility = View.VISIBLE
                }
                activity.mAdapter.setEnableLoadMore(false)
                activity.mAdapter.loadMoreEnd(true)
                return
            }

            // Old rows are dropped without a notify here, because addData follows with the new
            // rows.
            if (activity.currentPage == 1) {
                if (activity.mAdapter.data.isNotEmpty()) {
                    activity.mAdapter.data.clear()
                }
            }
            activity.mAdapter.setEnableLoadMore(true)
            activity.mAdapter.addData(accountPointList)
            val emptyView2: View? = activity.mAdapter.emptyView
            if (emptyView2 != null) {
                val visibility = emptyView2.visibility
                val visible = View.VISIBLE
                if (visibility == visible) {
                    emptyView2.visibility = View.GONE
                }
            }
            val adapter4 = activity.mAdapter
            // A short page means no more data. The argument is true when the whole list holds
            // under 20 rows; for example, a first page of 7 gives true.
            if (accountPointList.size < 20) {
                val adapter5 = activity.mAdapter
                adapter4.loadMoreEnd(adapter5.data.size < 20)
                val pointAdapter = activity.mAdapter
                pointAdapter.setEnableLoadMore(false)
            } else {
                val adapter6 = activity.mAdapter
                adapter6.loadMoreComplete()
            }
            val currentPage2 = activity.currentPage
            // Advancing after success means a full page 1 makes the next load-more request page 2.
            activity.currentPage = currentPage2 + 1
        } catch (ex: Exception) {
            activity.isLoading = false
        }
    }
}
