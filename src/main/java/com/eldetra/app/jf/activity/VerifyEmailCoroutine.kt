/*
 * Runs two server steps in order. First it verifies the trimmed e-mail together with pendingEmail.
 * Only if that succeeds does it update the e-mail, in a separately launched coroutine. The loading
 * indicator is dismissed after each response and shown again between the steps. On update success
 * the account's e-mail is replaced, a JYChangeEmailEvent is posted and the success screen opens;
 * failures show the server message if it is non-empty, and exceptions show a fixed network text.
 */
package com.eldetra.app.jf.activity

import com.eldetra.app.jf.net.UserService
import android.content.Intent
import app.event.EventBus
import app.util.CommonUtils
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.activity.account.security.EmailChangeSuccessActivity
import com.eldetra.app.jf.event.JYChangeEmailEvent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Verifies the entered e-mail with its code and, on success, saves it to the account.
 */
internal suspend fun JYSetEmailActivity.verifyEmailCoroutine() {
    try {
        // The field is read and trimmed again in the second step, so an edit made while
        // verification runs reaches the update.
        val emailStr = binding!!.setEmailEtEmail.getText().toString().trim()
        val resp = (presenter.value as UserService).verifyEmailAndCodeSuspend(emailStr, pendingEmail)
        dismissRefreshImage()
        if (resp.isSuccessResponse()) {
            // Shown again because the update request starts right after the verify response
            // dismissed the indicator.
            addRefreshImage()
            // Launched in the activity's lifecycleScope, so the update is tied to the activity
            // rather than to the caller's coroutine, and the return below ends this function
            // without waiting for it.
            lifecycleScope.launch {
                try {
                    val emailStr2 = binding!!.setEmailEtEmail.getText().toString().trim()
                    val resp2 = (presenter.value as UserService).updateEmailAndCodeSuspend(emailStr2, pendingEmail)
                    dismissRefreshImage()
                    if (resp2.isSuccessResponse()) {
                        val account2 = JFApplication.getInstance().account
                        val email = account2?.email
                        // The old e-mail is read before being overwritten below: a missing or
                        // empty address picks the first text, an existing one the second.
                        if (email == null || email.length == 0) {
                            CommonUtils.showFormattedToastAlt("\u8bbe\u7f6e\u90ae\u7bb1\u6210\u529f")
                        } else {
                            CommonUtils.showFormattedToastAlt("\u4fee\u6539\u90ae\u7bb1\u6210\u529f")
                        }
                        val account3 = JFApplication.getInstance().account
                        if (account3 != null) {
                            account3.email = emailStr2
                        }
                        EventBus.getDefault().post(JYChangeEmailEvent())
                        finish()
                        startActivity(Intent(this@verifyEmailCoroutine, EmailChangeSuccessActivity::class.java).putExtra("title", "\u4fee\u6539\u90ae\u7bb1"))
                    } else {
                        val msg2 = resp2.msg
                        if (msg2 != null && !msg2.isEmpty()) {
                            CommonUtils.showFormattedToastAlt(msg2)
                        }
                    }
                } catch (unused: Exception) {
                    dismissRefreshImage()
                    CommonUtils.showFormattedToastAlt("\u7f51\u7edc\u72b6\u6001\u4e0d\u4f73,\u8bf7\u7a0d\u540e\u518d\u8bd5")
                }
            }
            return
        }
        // Reached only when verification fails; a null or empty message shows nothing.
        val msg = resp.msg
        if (msg != null && !msg.isEmpty()) {
            CommonUtils.showFormattedToastAlt(msg)
        }
    } catch (unused2: Exception) {
        dismissRefreshImage()
        CommonUtils.showFormattedToastAlt("\u7f51\u7edc\u72b6\u6001\u4e0d\u4f73,\u8bf7\u7a0d\u540e\u518d\u8bd5")
    }
}
