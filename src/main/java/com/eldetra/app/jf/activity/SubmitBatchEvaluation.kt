/*
 * Submits one set of five ratings for all of activity.orderIds in a single batch request through
 * the activity's presenter service. Only when the server's message equals one exact success text
 * is the form hidden, the success panel shown with the order count, and a RefundApplyEvent posted
 * on the app's EventBus. Any other message is only toasted, and a thrown error shows a fixed
 * network-error toast.
 */
package com.eldetra.app.jf.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.util.CommonUtils
import com.eldetra.app.jf.event.RefundApplyEvent
import com.eldetra.app.jf.net.OrderService
import com.eldetra.app.jf.widgets.JYTitleBar

/** Submits the ratings for all selected orders and shows the result.
 */
class SubmitBatchEvaluation(
    private val activity: JYBatchEvaluteActivity,
    private val totalrating: String, private val descrating: String, private val supplyrating: String, private val servicerating: String, private val sendrating: String
) {
    suspend operator fun invoke() {
        try {
            val service = activity.presenter.value as OrderService
            val response = service.orderEvaluateMoreSuspend(activity.orderIds!!, totalrating, descrating, supplyrating, servicerating, sendrating)
            // The refresh image is dismissed before the response is checked, so it goes away
            // whether the server accepts or rejects.
            activity.dismissRefreshImage()
            if (response.isSuccessResponse()) {
                val msg = response.msg
                // A success response with a null or empty message returns with no toast and no
                // screen change.
                if (msg == null || msg.isEmpty()) return
                CommonUtils.showFormattedToast(msg)
                // Success is recognised by this exact message text, not by the response code
                // alone.
                if ("提交成功！" == msg) {
                    (activity.binding!!.llContent as LinearLayout).visibility = View.GONE
                    (activity.binding!!.batchEvaluteTitleBar as JYTitleBar).setShowRightTextView(false)
                    (activity.binding!!.llSuccess as LinearLayout).visibility = View.VISIBLE
                    (activity.binding!!.batchEvaluteTitleBar as JYTitleBar).setTitleText("评价信息")
                    (activity.binding!!.successNumber as TextView).text = "共批量完成" + activity.orderSize + "单评价~"
                    // The event is posted only after an exact success message.
                    app.event.EventBus.getDefault().post(RefundApplyEvent())
                }
            }
        } catch (e: Exception) {
            activity.dismissRefreshImage()
            CommonUtils.showFormattedToastAlt("网络状态不佳,请稍后再试")
        }
    }
}
