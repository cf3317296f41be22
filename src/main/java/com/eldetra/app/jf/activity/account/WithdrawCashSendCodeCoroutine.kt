package com.eldetra.app.jf.activity.account

import com.eldetra.app.jf.net.UserService

import app.util.CommonUtils
import kotlin.coroutines.cancellation.CancellationException

// Requests a verification code for the phone number and starts the 60-second countdown on success
suspend fun WithdrawCashActivity.sendPhoneCode(phone: String) {
    try {
        val service = serviceLazy.value as UserService
        val result = service.getPhoneCodeSuspend(phone)
        dismissRefreshImage()
        if (result.code == 10000) {
            countdownSeconds = 60
            handler.post(countdownRunnable)
        } else {
            CommonUtils.showFormattedToast(result.msg)
        }
    } catch (e: Exception) {
        // Any failure still hides the refresh indicator, shows a message and enables the button
        // again, but does not start the countdown. Cancellation is passed on to the caller.
        dismissRefreshImage()
        if (e is CancellationException) throw e
        binding.btnSmsCode.isEnabled = true
        CommonUtils.showFormattedToast("网络状态不佳,请稍后再试")
    }
}
