/*
 * Sends the cancellation request and hides the loading indicator on every outcome. On success it
 * hands off to onLogOffSucceeded. Otherwise it shows the server message, or a fixed fallback when
 * that message is null or empty; any exception shows a fixed network text instead.
 */
package com.eldetra.app.jf.activity

import app.util.CommonUtils

/**
 * Sends the account cancellation request and reports the result to the user.
 */
internal suspend fun JYAccountLogOffActivity.logOffRequest() {
    try {
        val resp = accountServiceLazy.value.loginOffSuspend()
        dismissRefreshImage()
        if (resp.isSuccessResponse()) {
            JYAccountLogOffActivity.onLogOffSucceeded(this)
        } else {
            val msg = resp.msg
            CommonUtils.showFormattedToast(if (msg == null || msg.isEmpty()) "\u7a0d\u540e\u91cd\u8bd5\uff01" else msg)
        }
    } catch (unused: Exception) {
        dismissRefreshImage()
        CommonUtils.showFormattedToastAlt("\u7f51\u7edc\u72b6\u6001\u4e0d\u4f73,\u8bf7\u7a0d\u540e\u518d\u8bd5")
    }
}
