package com.eldetra.app.jf.activity

import android.view.View
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.net.ShoppingCartService
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** Loads the next page of the footprint list into the adapter.
 */
class LoadFootprintList(
    private val activity: JYFootprintActivity
) {
    suspend operator fun invoke() {
        try {
            val service = RetrofitHelper.getService().create(ShoppingCartService::class.java)
            val response = service.getFootprintListSuspend(activity.pageIndex)
            if (response.isSuccessResponse()) {
                val data = response.getData()
                if (data != null && data.isNotEmpty()) {
                    // On page 1 the old rows are cleared, so a refresh replaces the list instead
                    // of appending.
                    if (activity.pageIndex == 1) {
                        if (activity.mAdapter.data.isNotEmpty()) {
                            activity.mAdapter.data.clear()
                        }
                    }
                    if (activity.mAdapter.emptyView != null) {
                        activity.mAdapter.emptyView.visibility = View.GONE
                    }
                    (activity.binding!!.viewPager as SmartRefreshLayout).setNoMoreData(false)
                    // pageIndex advances only after a non-empty page, so an empty or failed
                    // response asks for the same page next time.
                    activity.pageIndex++
                    JYFootprintActivity.addFootprintData(activity, data.toMutableList())
                } else {
                    // An empty first page shows the empty view; an empty later page keeps the rows
                    // already shown.
                    if (activity.pageIndex == 1) {
                        if (activity.mAdapter.emptyView != null) {
                            activity.mAdapter.emptyView.visibility = View.VISIBLE
                        }
                        (activity.binding!!.viewPager as SmartRefreshLayout).finishLoadMoreWithNoMoreData()
                    } else {
                        activity.mAdapter.notifyDataSetChanged()
                        (activity.binding!!.viewPager as SmartRefreshLayout).finishLoadMoreWithNoMoreData()
                    }
                }
            } else {
                activity.dismissLoadingDialog()
                (activity.binding!!.viewPager as SmartRefreshLayout).finishRefresh()
                (activity.binding!!.viewPager as SmartRefreshLayout).finishLoadMore()
            }
        } catch (e: Exception) {
            activity.dismissLoadingDialog()
            (activity.binding!!.viewPager as SmartRefreshLayout).finishRefresh()
            (activity.binding!!.viewPager as SmartRefreshLayout).finishLoadMore()
        }
        // Runs on every path, including success, so the loading dialog is always dismissed whether
        // or not a branch above already did so.
        activity.dismissLoadingDialog()
        (activity.binding!!.viewPager as SmartRefreshLayout).finishRefresh()
        (activity.binding!!.viewPager as SmartRefreshLayout).finishLoadMore()
    }
}
