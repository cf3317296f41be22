/*
 * Checks an entered code for the activity's contact, by phone when way is 1 and by email
 * otherwise, and opens the next screen when it passes. A passed phone check always opens
 * JYSetEmailActivity titled for changing the email. A passed email check opens that screen when
 * source is 1, and otherwise security settings with type 3. Failures toast the server message, or
 * a network error text if the request throws.
 */
package com.eldetra.app.jf.activity.account.security

import com.eldetra.app.jf.net.UserService

import android.content.Intent
import com.eldetra.app.jf.activity.JYSecuritySettingActivity
import com.eldetra.app.jf.activity.JYSetEmailActivity

suspend fun ChangeEmailByCodeActivity.verifyEmailCodeCoroutine(msgCode: String) {
    try {
        if (this.way == 1) {
            val response = (this.presenter.value as UserService).verifyMsgCodeSuspend(this.contact ?: "", msgCode)
            // In the phone branch the message is toasted before success is checked, so it appears
            // whether or not the code passed.
            if (!response.msg.isNullOrEmpty()) {
                app.util.CommonUtils.showFormattedToastAlt(response.msg)
            }
            if (response.isSuccessResponse() == true) {
                val intent = Intent(this, JYSetEmailActivity::class.java)
                intent.putExtra("title", "修改邮箱")
                startActivity(intent)
            }
        } else {
            val response = (this.presenter.value as UserService).verifyEmailAndCodeSuspend(this.contact ?: "", msgCode)

            // Data is turned into text, so an empty value or one that prints as the word null
            // counts as a failed check.
            val strData: String = response.data?.let { it.toString() } ?: ""
            val message: String = response.msg ?: ""

            if (strData.isNotEmpty() && strData != "null") {
                // 验证通过，进入下一步
                if (this.source == 1) {
                    val intent = Intent(this, JYSetEmailActivity::class.java)
                    intent.putExtra("title", "修改邮箱")
                    startActivity(intent)
                } else {
                    val intent = Intent(this, JYSecuritySettingActivity::class.java)
                    intent.putExtra("type", 3)
                    startActivity(intent)
                }
            } else {
                // 验证失败，显示错误消息
                if (message.isNotEmpty()) {
                    app.util.CommonUtils.showFormattedToastAlt(message)
                }
            }
        }
    } catch (e: Exception) {
        app.util.CommonUtils.showFormattedToastAlt("网络状态不佳,请稍后再试")
    }
}
