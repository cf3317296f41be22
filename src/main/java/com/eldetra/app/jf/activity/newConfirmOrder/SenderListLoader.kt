/*
 * Fetches the sender list for the activity's current stateFlag and puts it into the activity's
 * adapter. hideLoading and finishRefresh run on every path: when the request throws, when it
 * succeeds, and when applying the data throws.
 */
package com.eldetra.app.jf.activity.newConfirmOrder

import android.view.View
import com.eldetra.app.jf.bean.AddressBean
import com.eldetra.app.jf.net.ApiResponse
import com.scwang.smart.refresh.layout.SmartRefreshLayout

internal class SenderListLoader(private val activity: JYSenderListActivity) {

    suspend fun load() {
        // stateFlag is sent to the service in its string form.
        val response: ApiResponse<*> = try {
            activity.leaseService
                .getSendListSuspend(activity.stateFlag.toString()) as ApiResponse<Any?>
        } catch (_: Exception) {
            activity.hideLoading()
            (activity.binding.f as SmartRefreshLayout).finishRefresh()
            return
        }
        try {
            activity.hideLoading()
            (activity.binding.f as SmartRefreshLayout).finishRefresh()
            // Null data leaves the adapter's current rows as they are. Otherwise the empty view
            // shows only when the new list has no rows, for example visible for zero senders and
            // gone for three.
            response.data?.let { data ->
                activity.adapter.setNewData(data as MutableList<AddressBean>)
                activity.adapter.emptyView?.visibility = if (activity.adapter.data.isEmpty()) View.VISIBLE else View.GONE
            }
        } catch (_: Exception) {
            activity.hideLoading()
            (activity.binding.f as SmartRefreshLayout).finishRefresh()
        }
    }
}
