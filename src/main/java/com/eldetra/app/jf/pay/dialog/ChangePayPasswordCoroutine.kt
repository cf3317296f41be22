/*
 * Changes the pay password by hashing the entered password to hex and sending it with mobile and
 * code through the service. It then hides the loading view and either shows a success toast and
 * dismisses, or toasts the server's message.
 */
package com.eldetra.app.jf.pay.dialog

import android.text.TextUtils
import kotlin.coroutines.cancellation.CancellationException
import app.util.CommonUtils
import com.eldetra.app.jf.net.VerifyService

/**
 * 修改密码
 */
internal suspend fun VerifyCodeChangeBalanceDialog.changePayPasswordCoroutine() {
    try {
        val encodedPassword = CommonUtils.hashToHex(password)
        // If hashToHex returns null, the !! throws, and the catch below shows the failure toast.
        val result = (orderService as VerifyService).changePayPassWord(mobile, code, encodedPassword!!)

        setLoadingVisible(false)

        if (result.isSuccessResponse) {
            CommonUtils.showFormattedToastAlt("修改支付密码成功")
            dismiss()
        } else if (!TextUtils.isEmpty(result.msg)) {
            CommonUtils.showFormattedToastAlt(result.msg)
        }
    } catch (e: Exception) {
        // Exceptions clear the spinner; cancellation is passed on, other failures are reported.
        setLoadingVisible(false)
        if (e is CancellationException) throw e
        CommonUtils.showFormattedToastAlt("修改支付密码失败")
    }
}
