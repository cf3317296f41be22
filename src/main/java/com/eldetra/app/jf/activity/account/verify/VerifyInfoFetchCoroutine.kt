/*
 * Loads the current verification info through the activity's UserService and either binds it to
 * VerifyInfoInCheckingActivity or shows the server message. The loading dialog is dismissed after
 * a response and after a failure.
 */
package com.eldetra.app.jf.activity.account.verify

import android.text.TextUtils
import com.eldetra.app.jf.net.UserService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import app.util.CommonUtils

/**
 * 获取认证信息
 */
class VerifyInfoFetchCoroutine(
    private val activity: VerifyInfoInCheckingActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response =
                (this.activity.pool.value as UserService).getVerifyInfo()
            activity.loadingDialog?.dismiss()
            val data = response.data
            // When data is null and msg is empty, the dialog closes without any message.
            if (data != null) {
                VerifyInfoInCheckingActivity.bindCheckingInfo(activity, data)
            } else {
                if (!TextUtils.isEmpty(response.msg)) {
                    CommonUtils.showFormattedToast(response.msg)
                }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops normally, without dismissing the
            // dialog or showing the network error toast.
            if (e is CancellationException) throw e
            this.activity.loadingDialog?.dismiss()
            CommonUtils.showFormattedToast("网络异常，请稍后重试")
            e.printStackTrace()
        }
    }
}
