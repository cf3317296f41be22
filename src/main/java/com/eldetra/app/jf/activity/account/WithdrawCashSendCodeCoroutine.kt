package com.eldetra.app.jf.activity.account

import com.eldetra.app.jf.net.UserService

import app.util.CommonUtils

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
        // Any failure still hides the refresh indicator, but shows no toast and does not start the
        // countdown.
        dismissRefreshImage()
    }
}
