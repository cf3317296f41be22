/*
 * Handles taps on the email-code screen, with the action fixed by the actionType given at
 * construction. 0 requests a new code, 1 submits the code the user typed, and any other value
 * opens the customer service web page. Both network actions run as coroutines in the activity's
 * lifecycleScope, so they stop when the activity is destroyed.
 */
package com.eldetra.app.jf.activity.account.security

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.lifecycleScope
import app.util.CommonUtils
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import kotlinx.coroutines.launch

class ChangeEmailClickListener(
    private val activity: ChangeEmailByCodeActivity,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                this.activity.addRefreshImage()
                (this.activity.binding!!.g as TextView).isClickable = false
                this.activity.lifecycleScope.launch { activity.sendEmailCodeCoroutine() }
            }
            1 -> {
                val emailCode = SharedHelpers.textString(this.activity.binding!!.d as EditText)
                // With an empty field no request is made and a toast is shown instead.
                if (emailCode.length == 0) {
                    CommonUtils.showFormattedToastAlt("请重新获取验证码")
                } else {
                    this.activity.lifecycleScope.launch { activity.verifyEmailCodeCoroutine(emailCode) }
                }
            }
            else -> {
                val context = v.context
                val customerServicePage = JFApplication.getInstance().getAccount()?.kefu_url
                // Both a missing account and a null or empty kefu_url end here with a toast.
                if (customerServicePage.isNullOrEmpty()) {
                    CommonUtils.showFormattedToast("暂时无法联系客服,请稍后重试!")
                } else {
                    JYWebH5Activity.startPage(context, "Acme客服", "", 4, false)
                }
            }
        }
    }
}
