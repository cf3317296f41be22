/*
 * Requests the page after the activity's current page, 20 items at a time, and adds it to the
 * adapter. Both the refresh and load-more animations stop whatever the outcome.
 */
package com.eldetra.app.jf.activity.fabric

import android.view.View
import com.eldetra.app.jf.R
import com.eldetra.app.jf.net.FabricService

/**
 * Loads the next page of store news and shows it in the list.
 */
class FabricNewsStoreLoader(private val activity: JYMianliaoStoreNewsActivity) {

    suspend fun load() {
        try {
            val service = activity.serviceHolder.value as FabricService
            val response = service.getFabricNewsStoreSuspend(
                activity.storeId, activity.page + 1, "20"
            )
            activity.dismissRefreshImage()
            activity.mBinding.refreshLayout.finishRefresh()
            activity.mBinding.refreshLayout.finishLoadMore()

            val data = response.data
            if (data != null && data.isNotEmpty()) {
                // page advances only on a non-empty result, and the list is cleared only when the
                // new page is 0. For example, page -1 requests 0 and replaces the list, while page
                // 0 requests 1 and appends.
                if (++activity.page == 0) {
                    (activity.mAdapter.items as MutableList<Any>).clear()
                }
                (activity.mAdapter.items as MutableList<Any>).addAll(data)
                activity.mAdapter.notifyDataSetChanged()
                activity.mBinding.rootLayout.findViewById<View>(R.id.noData)?.visibility = View.GONE
                activity.mBinding.listView.visibility = View.VISIBLE
            } else {
                // An empty result leaves page unchanged and switches to the no-data view only
                // while page is 0.
                if (activity.page == 0) {
                    activity.mBinding.rootLayout.findViewById<View>(R.id.noData)?.visibility = View.VISIBLE
                    activity.mBinding.listView.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            // On an error, page is not advanced, so a retry requests the same page.
            activity.dismissRefreshImage()
            activity.mBinding.refreshLayout.finishRefresh()
            activity.mBinding.refreshLayout.finishLoadMore()
        }
    }
}
