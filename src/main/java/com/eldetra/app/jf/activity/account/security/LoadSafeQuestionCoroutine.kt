/*
 * Fetches the user's security question from the service and appends it to the activity's
 * questionList, toasting the server message or a network error text otherwise.
 */
package com.eldetra.app.jf.activity.account.security

import com.eldetra.app.jf.net.UserService

suspend fun ChangeEmailBySafeQuestionActivity.loadSafeQuestionCoroutine() {
    try {

        val response = (this.presenter.value as UserService).getSetSafeQuestionSuspend()

        // The result is nullable, so only an explicit true counts; an unsuccessful response is
        // dropped without any toast.
        if (response.isSuccessResponse() == true) {
            val data = response.data
            if (data != null) {
                this.questionList.add(data)
            } else {
                if (!response.msg.isNullOrEmpty()) {
                    app.util.CommonUtils.showFormattedToastAlt(response.msg)
                }
            }
        }
    } catch (e: Exception) {
        app.util.CommonUtils.showFormattedToastAlt("网络状态不佳,请稍后再试")
    }
}
