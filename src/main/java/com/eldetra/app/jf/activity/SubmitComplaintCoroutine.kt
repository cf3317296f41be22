/*
 * Sends a complaint with its type, description, phone, content and image list, then handles the
 * reply. A reply and an exception both dismiss the loading indicator and re-enable the header
 * button before anything else.
 */
package com.eldetra.app.jf.activity

import android.widget.Button
import com.eldetra.app.jf.bean.ComplainServiceBean
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.net.UserCenterService
import app.util.CommonUtils

internal suspend fun JYComplaintCenterActivity.submitComplaint(
    type: String,
    des: String,
    mobile: String,
    content: String,
    imageFiles: String
) {
    try {
        val serv_response = RetrofitHelper.getService().create(UserCenterService::class.java).complainCustomServiceSuspend(
            ComplainServiceBean(
                type, des, mobile, content, imageFiles
            )
        )
        this.dismissRefreshImage()
        (this.binding!!.headerView as Button).setEnabled(true)
        // Only code 10000 counts as success and closes the screen; any other code shows the server
        // message.
        if (serv_response.code == 10000) {
            CommonUtils.showFormattedToastAlt("提交成功")
            this.finish()
        } else {
            CommonUtils.showFormattedToast(serv_response.msg)
        }
    } catch (ex: Exception) {
        // Any exception, whether network or not, gets the same generic network toast.
        this.dismissRefreshImage()
        (this.binding!!.headerView as Button).setEnabled(true)
        CommonUtils.showFormattedToastAlt("网络状态不佳,请稍后再试")
    }
}
