package com.eldetra.app.jf.activity.threemarket

import android.text.TextUtils
import android.widget.Button
import android.widget.TextView
import app.dispatch4.DispatchRunnable
import app.util.CommonUtils
import com.eldetra.app.jf.widgets.ClearEditText
import com.eldetra.app.jf.widgets.editext.ClearEditText as EditextClearEditText

/**
 * Submits a demand. On success it clears the form, posts DispatchRunnable(25), and closes the
 * screen; otherwise it shows the server message if there is one.
 */
suspend fun releaseDemandCoroutine(
    activity: JYThreeMarketPostDemandActivity,
    type: String, title: String,
    name: String, mobile: String,
    estimatedQty: String, imageUrls: String?,
    demandContent: String
) {
    try {
        val releaseDemandSuspend = activity.imageSelector.value.releaseDemandSuspend(
            type, title, name, mobile, estimatedQty, imageUrls!!, demandContent)
        activity.dismissRefreshImage()
        (activity.getBinding().submitButton as Button).isEnabled = activity.isFormValid()
        if (releaseDemandSuspend.isSuccessResponse) {
            (activity.getBinding().typeText as TextView).text = ""
            (activity.getBinding().titleInput as ClearEditText).setText("")
            (activity.getBinding().nameInput as EditextClearEditText).setText("")
            (activity.getBinding().mobileInput as ClearEditText).setText("")
            (activity.getBinding().quantityInput as ClearEditText).setText("")
            (activity.getBinding().contentInput as ClearEditText).setText("")
            activity.getHandler().post(DispatchRunnable(25, activity, null))
            CommonUtils.showFormattedToastAlt("请耐心等待审核！")
            activity.finish()
        } else if (!TextUtils.isEmpty(releaseDemandSuspend.msg)) {
            CommonUtils.showFormattedToast(releaseDemandSuspend.msg!!)
        }
    } catch (e: Exception) {
        activity.dismissRefreshImage()
        (activity.getBinding().submitButton as Button).isEnabled = activity.isFormValid()
    }
}
