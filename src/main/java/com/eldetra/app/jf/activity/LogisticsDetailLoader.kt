/*
 * Requests express tracking for a shipping code through the activity's view model. It displays the
 * carrier name, shipping code and trace, or falls back to the empty state. The refresh indicators
 * end first, whether the call returns or throws.
 */
package com.eldetra.app.jf.activity

import app.util.CommonUtils
import com.eldetra.app.jf.model.order.LogisticsExpressDetailResult
import com.scwang.smart.refresh.layout.SmartRefreshLayout

suspend fun JYLogisticsDetailActivity.loadLogisticsDetail(activity: JYLogisticsDetailActivity, shippingCode: String) {
    try {
        val response = activity.viewModel.value.requestShippingInfoSuspend(shippingCode)
        (activity.binding!!.refreshlayoutLogisticsDetail as SmartRefreshLayout).finishRefresh()
        activity.dismissRefreshImage()
        if (response.isSuccessResponse()) {
            // The data is cast to the express result type; a null value goes to the else branch.
            val info = response.data as LogisticsExpressDetailResult?
            if (info != null) {
                JYLogisticsDetailActivity.showExpressData(
                    activity,
                    info.shipping_name,
                    info.shipping_code,
                    info.shipping_info
                )
            } else {
                // A successful response without data shows the server message as a toast when one
                // is present, then shows the empty state.
                if (!response.msg.isNullOrEmpty()) {
                    CommonUtils.showFormattedToastAlt(response.msg)
                }
                activity.showEmptyState()
            }
        } else {
            // A non-success response shows the empty state without any toast.
            activity.showEmptyState()
        }
    } catch (e: Exception) {
        (activity.binding!!.refreshlayoutLogisticsDetail as SmartRefreshLayout).finishRefresh()
        activity.dismissRefreshImage()
        // Exceptions end refresh, show the empty state and show a fixed network toast.
        activity.showEmptyState()
        CommonUtils.showFormattedToastAlt("网络状态不佳,请稍后再试")
    }

}
