/*
 * Submits the recharge amount typed in the activity's input field and, when the response carries
 * data, opens the payment center for the returned charge id. The success path and onFailure both
 * hide the loading view and re-enable the submit control, so the activity can show loading before
 * launching this and rely on it being undone.
 */
package com.eldetra.app.jf.activity.account

import android.view.View
import android.widget.EditText
import android.widget.TextView

import app.util.CommonUtils

import com.eldetra.app.jf.net.AccountDetailService
import com.eldetra.app.jf.pay.JYNewPayCenterWithChargeActivity
import com.eldetra.app.jf.widgets.JYLoadingView

class SubmitRechargeCoroutine(
    private val activity: JYRechargeActivity
) {

    suspend operator fun invoke() {
        try {
            // Sent as entered, with no trimming or numeric check here.
            val amount = (activity.binding!!.d as EditText).text.toString()
            val response = (activity.lazyValue.value as AccountDetailService).financeRechargeRxSuspend(amount)
            (activity.binding!!.f as JYLoadingView).visibility = View.GONE
            (activity.binding!!.h as TextView).isEnabled = true

            val data = response.data
            if (data != null) {
                // If "id" is absent, get returns null and asString throws. That exception reaches
                // onFailure after the loading view is already hidden, so the network-error toast
                // is shown.
                val chargeId = data.get("id").asString
                JYNewPayCenterWithChargeActivity.startPayCenter(
                    activity,
                    amount,
                    chargeId,
                    115,
                    "recharge"
                )
            } else {
                val msg = response.msg
                if (!msg.isNullOrEmpty()) {
                    CommonUtils.showFormattedToastAlt(response.msg)
                }
            }
        } catch (e: Exception) {
            onFailure()
        }
    }

    private fun onFailure() {
        (activity.binding!!.f as JYLoadingView).visibility = View.GONE
        (activity.binding!!.h as TextView).isEnabled = true
        CommonUtils.showFormattedToastAlt("网络状态不佳,请稍后再试")
    }
}
