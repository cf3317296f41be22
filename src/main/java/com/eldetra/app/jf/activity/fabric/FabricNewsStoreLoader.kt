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
            val service = activity.refreshLoader.value as FabricService
            // Asks for page + 1 with a size of "20"; page itself moves only after data arrives, so
            // an empty or failed fetch asks for the same page again.
            val response = service.getFabricNewsStoreSuspend(
                activity.storeId, activity.page + 1, "20"
            )
            activity.dismissRefreshImage()
            activity.binding.refreshLayout.finishRefresh()
            activity.binding.refreshLayout.finishLoadMore()

            val data = response.data
            if (data != null && data.isNotEmpty()) {
                // Pre-increment: page advances only on a non-empty response and reaches 0 only if
                // it was -1 before, so items are cleared for the first load alone.
                if (++activity.page == 0) {
                    activity.mAdapter.items.clear()
                }
                activity.mAdapter.items.addAll(data)
                activity.mAdapter.notifyDataSetChanged()
                activity.binding.root.findViewById<View>(R.id.noData)?.visibility = View.GONE
                activity.binding.recyclerView.visibility = View.VISIBLE
            } else {
                if (activity.page == 0) {
                    activity.binding.root.findViewById<View>(R.id.noData)?.visibility = View.VISIBLE
                    activity.binding.recyclerView.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            // Failure runs the same UI reset as success.
            activity.dismissRefreshImage()
            activity.binding.refreshLayout.finishRefresh()
            activity.binding.refreshLayout.finishLoadMore()
        }
    }
}
