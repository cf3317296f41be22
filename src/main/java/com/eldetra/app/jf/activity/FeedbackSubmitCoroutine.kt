/*
 * Sends the feedback through a UserCenterService built from RetrofitHelper. It then undoes the
 * refresh image and the disabled button that FeedbackClickListener set up, on the success path and
 * the exception path alike.
 */
package com.eldetra.app.jf.activity

import com.eldetra.app.jf.net.RetrofitHelper
import android.widget.Button
import com.eldetra.app.jf.net.UserCenterService
import app.util.CommonUtils

/**
 * Sends the feedback form and re-enables the submit button afterwards.
 */
internal suspend fun submitFeedback(
    activity: JYCollectFeedbacksActivity,
    title: String,
    content: String,
    mobile: String,
    imgList: String
) {
    try {
        val api: UserCenterService = RetrofitHelper.getService().create(UserCenterService::class.java)
        val body = api.collectFeedBackRxSuspend(title, content, mobile, imgList)

        // The UI is restored before the result is checked, so a response that is not a success
        // leaves the form ready for another try, with no message.
        activity.dismissRefreshImage()
        (activity.binding!!.a as Button).isEnabled = true

        when {
            body.isSuccessResponse() -> {
                // The success update is posted through CollectFeedbacksRunnable with index 1, and
                // only while the activity is neither destroyed nor finishing.
                if (!activity.isDestroyed && !activity.isFinishing) {
                    activity.runOnUiThread(CollectFeedbacksRunnable(activity, 1))
                }
            }
        }
    } catch (e: Exception) {
        // Any exception restores the same UI state and shows the network toast.
        activity.dismissRefreshImage()
        (activity.binding!!.a as Button).isEnabled = true
        CommonUtils.showFormattedToastAlt("网络状态不佳,请稍后再试")
    }
}
