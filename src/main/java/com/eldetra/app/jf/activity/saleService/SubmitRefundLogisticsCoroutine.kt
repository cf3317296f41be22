/*
 * Submits the courier number typed on the refund logistics screen for this refundId and companyId.
 * On one exact success message it closes the screen and opens JYAfterSalesActivity.
 */
package com.eldetra.app.jf.activity.saleService

import android.content.Intent
import android.text.TextUtils

import app.util.CommonUtils

/** 协程方式提交退换货物流单号 */
suspend fun EditorRefundLogisticsActivity.submitRefundLogisticsCoroutine() {
    // Any exception, including a failed request, is shown to the user as a toast, and the screen
    // stays open.
    try {
        val result = helper.value.requestOrderRefundSendSuspend(
            this.refundId, this.companyId,
            mBinding.activityEditorRefundLogisticsEtDeliver.text.toString()
        )
        // Every success response shows its message, but only that exact message text closes the
        // screen; other success messages leave it open.
        if (result.isSuccessResponse()) {
            CommonUtils.showFormattedToastAlt(result.msg)
            if (TextUtils.equals("提交成功！", result.msg)) {
                this.finish()
                val intent = Intent(this, JYAfterSalesActivity::class.java)
                intent.putExtra("distribution",false)
                this.startActivity(intent)
            }
        }
    } catch (e: Exception) {
        // Cancellation is rethrown rather than shown as a toast, so the coroutine still cancels.
        if (e is kotlin.coroutines.cancellation.CancellationException) throw e
        CommonUtils.showFormattedToastAlt(e.message ?: e.toString())
    }
}
