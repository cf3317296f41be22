/*
 * Requests an SMS code for mobile, hides the loading view and re-enables the footer button on
 * every outcome. On success it also restores full opacity. It then starts the countdown timer when
 * data is a non-empty string, and otherwise toasts any message.
 */
package com.eldetra.app.jf.pay.dialog

import android.text.TextUtils
import android.widget.Button
import app.util.CommonUtils
import com.eldetra.app.jf.activity.MultiCountDownTimer
import com.eldetra.app.jf.net.VerifyService

/**
 * 发送验证码
 */
internal suspend fun VerifyCodeChangeBalanceDialog.sendSmsCodeCoroutine() {
    try {
        val result = (orderService as VerifyService).getSmsCode(mobile)

        setLoadingVisible(false)

        if (result.isSuccessResponse) {
            (binding.footerView as Button).isEnabled = true
            (binding.footerView as Button).alpha = 1.0f

            // Data that is not a string, or is an empty string, counts as no code sent, so the
            // timer does not start.
            if (result.data is String && !TextUtils.isEmpty(result.data as String)) {
                MultiCountDownTimer(this, 3).start()
            } else if (!TextUtils.isEmpty(result.msg)) {
                CommonUtils.showFormattedToastAlt(result.msg)
            }
        } else {
            (binding.footerView as Button).isEnabled = true
        }
    } catch (e: Exception) {
        setLoadingVisible(false)
        (binding.footerView as Button).isEnabled = true
    }
}
