/*
 * Requests a verification code for the activity's contact, by phone when way is 1 and by email
 * otherwise. On success it builds a new SmsCodeCountDownTimer on view g, stores it in the
 * activity's timer field and starts it. On failure it toasts the server message, or a network
 * error text if the request throws.
 */
package com.eldetra.app.jf.activity.account.security

import android.widget.TextView
import com.eldetra.app.jf.activity.SmsCodeCountDownTimer
import com.eldetra.app.jf.net.UserService

suspend fun ChangeEmailByCodeActivity.sendEmailCodeCoroutine() {
    try {
        if (this@sendEmailCodeCoroutine.way == 1) {
            // A null contact is sent as an empty string. The clickable state on g is restored
            // before the result is checked, so it is set on success and on failure alike.
            val response = (this@sendEmailCodeCoroutine.presenter.value as UserService).getPhoneCodeSuspend(this@sendEmailCodeCoroutine.contact ?: "")
            (this@sendEmailCodeCoroutine.binding!!.g as TextView).isClickable = true
            // The phone code request reports success in data.Message
            if (response.data?.get("Message")?.asString == "OK") {
                // Each successful send replaces the stored timer with a fresh one; any earlier
                // timer is not cancelled here.
                this@sendEmailCodeCoroutine.timer = SmsCodeCountDownTimer(
                    this@sendEmailCodeCoroutine,
                    (this@sendEmailCodeCoroutine.binding!!.g as TextView),
                    2
                )
                this@sendEmailCodeCoroutine.timer?.start()
            } else {
                if (!response.msg.isNullOrEmpty()) {
                    app.util.CommonUtils.showFormattedToastAlt(response.msg)
                }
            }
        } else {
            val response = (this@sendEmailCodeCoroutine.presenter.value as UserService).getEmailCodeSuspend(this@sendEmailCodeCoroutine.contact ?: "")
            response.data?.toString()
            val msg = response.msg

            // Email success is judged only by non-null data, unlike the phone branch, which needs
            // data.Message to equal OK.
            if (response.data != null) {
                this@sendEmailCodeCoroutine.timer = SmsCodeCountDownTimer(
                    this@sendEmailCodeCoroutine,
                    (this@sendEmailCodeCoroutine.binding!!.g as TextView),
                    2
                )
                this@sendEmailCodeCoroutine.timer?.start()
            } else {
                if (!msg.isNullOrEmpty()) {
                    app.util.CommonUtils.showFormattedToastAlt(msg)
                }
                (this@sendEmailCodeCoroutine.binding!!.g as TextView).isEnabled = true
            }
        }
    } catch (e: Exception) {
        (this@sendEmailCodeCoroutine.binding!!.g as TextView).isClickable = true
        // The catch also restores g's clickable state, so a failed request still lets the user try
        // again.
        app.util.CommonUtils.showFormattedToastAlt("网络状态不佳,请稍后再试")
    }
}
