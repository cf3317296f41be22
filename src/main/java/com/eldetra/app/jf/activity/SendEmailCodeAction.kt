package com.eldetra.app.jf.activity

import app.util.CommonUtils
import com.eldetra.app.jf.net.UserService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Sends a code to the e-mail in the field. Any non-null data counts as sent and starts the
 * countdown on the get-code view; otherwise that view is enabled again.
 */
class SendEmailCodeAction(
    private val activity: JYSetEmailActivity,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val email = activity.binding!!.setEmailEtEmail.text.toString().trim()
            val response = (activity.presenter.value as UserService).getEmailCodeSuspend(email)
            activity.dismissRefreshImage()
            if (response.data != null) {
                activity.codeTimer = SmsCodeCountDownTimer(activity, activity.binding!!.setEmailTvGetCode, 1)
                activity.codeTimer?.start()
            } else {
                if (!response.msg.isNullOrEmpty()) {
                    CommonUtils.showFormattedToastAlt(response.msg)
                }
                activity.binding!!.setEmailTvGetCode.isEnabled = true
            }
        } catch (e: Exception) {
            activity.dismissRefreshImage()
            activity.binding!!.setEmailTvGetCode.isEnabled = true
            CommonUtils.showFormattedToastAlt("网络状态不佳,请稍后再试")
        }
    }
}
