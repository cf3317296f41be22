/*
 * Fetches the shipping check details for a payment id through the activity's view model, then
 * shows them or the empty state.
 */
package com.eldetra.app.jf.activity

import app.util.CommonUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

suspend fun JYLogisticsDetailActivity.loadCheckShippingInfo(activity: JYLogisticsDetailActivity, payId: String) {
    try {
        val response = activity.viewModel.value.checkShippingInfoSuspend(payId)
        // The refresh image and the pull-to-refresh are ended before the result is read, so
        // loading stops whatever the response holds.
        activity.dismissRefreshImage()
        (activity.binding!!.refreshlayoutLogisticsDetail as SmartRefreshLayout).finishRefresh()
        if (response.isSuccessResponse()) {
            response.data?.let {
                // A null data list falls through to the empty state; a present list is copied into
                // a mutable list before display.
                JYLogisticsDetailActivity.showDetailData(activity, it.toMutableList())
            } ?: activity.showEmptyState()
        } else activity.showEmptyState()
    } catch (e: Exception) {
        // Any exception ends both refresh indicators, shows the empty state and shows a fixed
        // toast.
        activity.dismissRefreshImage()
        (activity.binding!!.refreshlayoutLogisticsDetail as SmartRefreshLayout).finishRefresh()
        activity.showEmptyState()
        CommonUtils.showFormattedToastAlt("网络状态不佳,请稍后再试")
    }
}
