/*
 * Submits a demand form for the post-demand activity and updates its UI from the outcome. The
 * request goes through imageSelector's releaseDemandSuspend. On both the result and exception
 * paths, dismissRefreshImage runs and the confirm button's enabled state is recomputed from
 * isFormValid. On success the six inputs are cleared, a DispatchRunnable is posted to the
 * activity's handler, a review-pending toast appears and the activity finishes. Otherwise any
 * server message is toasted.
 */
package com.eldetra.app.jf.activity.threemarket

import android.text.TextUtils
import android.util.Log
import android.widget.Button
import android.widget.TextView
import app.dispatch4.DispatchRunnable
import app.util.CommonUtils

suspend fun releaseDemandCoroutine(
    activity: JYThreeMarketPostDemandActivity,
    type: String, title: String,
    name: String, mobile: String,
    estimatedQty: String, imageUrls: String?,
    demandContent: String
) {
    try {
        // A null imageUrls throws at !! before any request is sent, and the catch below then
        // restores the button state.
        val releaseDemandSuspend = activity.imageSelector.value.releaseDemandSuspend(
            type, title, name, mobile, estimatedQty, imageUrls!!, demandContent)
        activity.dismissRefreshImage()
        activity.mBinding.threeMarketPostDemandBtnConfirm.isEnabled = activity.isFormValid()
        if (releaseDemandSuspend.isSuccessResponse()) {
            activity.mBinding.threeMarketPostDemandTvBuyType.text = ""
            activity.mBinding.threeMarketPostDemandEtProductName.setText("")
            activity.mBinding.threeMarketPostDemandEtContactName.setText("")
            activity.mBinding.threeMarketPostDemandEtContactNumber.setText("")
            activity.mBinding.threeMarketPostDemandEtProductEstimatedQuantity.setText("")
            activity.mBinding.threeMarketPostDemandEtDemand.setText("")
            // Posted to the handler, so it runs on a later message-loop pass rather than before
            // finish is called.
            activity.handler.post(DispatchRunnable(25, activity, null))
            CommonUtils.showFormattedToastAlt("请耐心等待审核！")
            activity.finish()
        } else if (!TextUtils.isEmpty(releaseDemandSuspend.msg)) {
            CommonUtils.showFormattedToast(releaseDemandSuspend.msg!!)
        }
    } catch (e: Exception) {
        Log.e("releaseDemand", "releaseDemandSuspend failed", e)
        activity.dismissRefreshImage()
        activity.mBinding.threeMarketPostDemandBtnConfirm.isEnabled = activity.isFormValid()
        // Cancellation is logged without a toast; other errors are toasted only when their message
        // is non-empty.
        if (e !is kotlin.coroutines.cancellation.CancellationException && !TextUtils.isEmpty(e.message)) {
            CommonUtils.showFormattedToast(e.message!!)
        }
    }
}
