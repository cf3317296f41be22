/*
 * Runs one of two RefundInfoActivity actions chosen by mode. Mode 0 validates and submits the
 * refund, or first shows a notice. Any other mode opens the reasons dialog.
 */
package com.eldetra.app.jf.activity

import android.text.TextUtils
import android.widget.TextView
import com.eldetra.app.jf.pay.dialog.RefundReasonsDialog
import app.dialog.AlertDialogBuilder
import app.jf.listener.ActivityClickHandler
import app.util.CommonUtils

class RefundInfoCallback(val activity: RefundInfoActivity, val mode: Int) : () -> Unit {
    override fun invoke() {

        return when (mode) {
            0 -> {
                // The reason counts as unchosen while colorText still contains the prompt "请选择";
                // only a toast is shown then.
                if ((activity.binding.colorText as TextView).text.toString().contains("请选择")) {
                    if (!TextUtils.isEmpty("请选择退款原因")) {
                        CommonUtils.showFormattedToast("请选择退款原因")
                    }
                } else if (activity.viewModel.refund_goods.value == null || TextUtils.isEmpty(
                        activity.viewModel.refund_goods.value!!
                            .refund_service
                    )
                ) {
                    // When refund_goods has no value or its refund_service is empty, the refresh
                    // image is added before submitRefund runs.
                    activity.addRefreshImage()
                    activity.submitRefund()
                } else {
                    // Otherwise refund_service is shown as the dialog message, and nothing is
                    // submitted on this path.
                    val builder = AlertDialogBuilder(activity)
                    builder.type = 0
                    builder.setTitle("温馨提示")
                    builder.setPositiveText("我知道了")
                    builder.setMessage(
                        activity.viewModel.refund_goods.value!!
                            .refund_service
                    )
                    // A non-cancelable dialog leaves the positive button as the only way out; its
                    // action is left to ActivityClickHandler with mode 15.
                    builder.cancelable = false
                    builder.positiveListener = ActivityClickHandler(activity, 15)
                    builder.build().show()
                }
                Unit
            }
            else -> {
                // The dialog is created once and reused. Each time it opens, it is refilled with
                // the current items, mode 0, a RefundInfoResultCallback with mode 2, and the current
                // remark as the selected reason.
                if (activity.reasonsDialog == null) {
                    activity.reasonsDialog = RefundReasonsDialog()
                }
                if (activity.reasonsDialog != null) {
                    activity.reasonsDialog!!.reasons = activity.items as List<String>
                }
                if (activity.reasonsDialog != null) {
                    activity.reasonsDialog!!.mode = 0
                }
                if (activity.reasonsDialog != null) {
                    activity.reasonsDialog!!.callback = RefundInfoResultCallback(activity, 2)
                }
                if (activity.reasonsDialog != null) {
                    activity.reasonsDialog!!.selectedReason = activity.remark
                }
                activity.reasonsDialog?.show(activity.supportFragmentManager, "")
                Unit
            }
        }
    }
}
