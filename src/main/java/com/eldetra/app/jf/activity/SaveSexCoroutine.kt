/*
 * Sends the chosen sex through the activity's presenter. When the response code is 10000, it
 * records the sex on the cached account, posts a RefreshMainEvent with 200 and closes the
 * activity. Any other code only dismisses the refresh image.
 */
package com.eldetra.app.jf.activity

import app.event.EventBus
import app.util.CommonUtils
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.event.RefreshMainEvent
import kotlin.coroutines.cancellation.CancellationException

/** 保存性别的协程体. */
class SaveSexCoroutine(
    private val activity: JYPersonalInfoActivity,
    private val sex: String,
) {

    suspend fun run() {
        try {
            val response = activity.presenter.value.changeUserInfoSuspend(
                sex = sex
            )
            // The image is dismissed before the code is checked, so it goes away whatever the
            // result.
            activity.dismissRefreshImage()
            if (response.code == 10000) {
                CommonUtils.showToast("保存成功")
                JFApplication.getInstance().account?.sex = sex
                EventBus.getDefault().post(RefreshMainEvent(200))
                activity.finish()
            }
        } catch (e: Exception) {
            // Any exception dismisses the image; coroutine cancellation is rethrown, other
            // exceptions show a notice.
            activity.dismissRefreshImage()
            if (e is CancellationException) throw e
            CommonUtils.showToast("网络状态不佳,请稍后再试")
        }
    }

}
