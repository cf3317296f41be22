/*
 * Handles three clicks on JYSetEmailActivity, chosen by mode. Mode 0 validates the typed email and
 * sends a code through SendEmailCodeAction. Mode 1 verifies through verifyEmailCoroutine. Any
 * other mode opens customer service in JYWebH5Activity, but only when the account has a kefu_url.
 * Modes 0 and 1 call addRefreshImage before launching their work in the activity's lifecycleScope.
 */
package com.eldetra.app.jf.activity

import app.util.CommonUtils
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import kotlinx.coroutines.launch
import java.util.regex.Pattern

class SetEmailClickListener(val activity: JYSetEmailActivity, val mode: Int)  : View.OnClickListener {
    override fun onClick(v: View) {
        val xActivity = activity
        when(mode) {
            0 -> {
                val value = androidx.lifecycle.SharedHelpers.textString(xActivity.binding!!.setEmailEtEmail as EditText)
                // An empty value or a badly formed address stops here with a toast, before any
                // request is made.
                if (value.isEmpty()) {
                    CommonUtils.showFormattedToastAlt("邮箱不能为空")
                    return
                }
                // 简单验证邮箱格式是否正确
                val p = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$")
                val m = p.matcher(value)
                if (!m.matches()) {
                    CommonUtils.showFormattedToastAlt("请输入正确的邮箱")
                    return
                }

                (xActivity.binding!!.setEmailEtMsgCode as EditText).requestFocus()

                //自动获取焦点软键盘自动弹起
                val imm = xActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(xActivity.binding!!.setEmailEtMsgCode as EditText, InputMethodManager.SHOW_FORCED)
                xActivity.addRefreshImage()

                (xActivity.binding!!.setEmailTvGetCode as TextView).setEnabled(false)

                xActivity.lifecycleScope.launch(block = SendEmailCodeAction(xActivity, null))
            }
            1 -> {
                xActivity.addRefreshImage()
                xActivity.lifecycleScope.launch { xActivity.verifyEmailCoroutine() }
            }
            else -> {
                //联系客服
                val mAccount = JFApplication.getInstance().getAccount()
                val kefuUrl = mAccount?.kefu_url
                // A null account and an empty URL are both handled here: a toast is shown and the
                // page is not opened.
                if (kefuUrl.isNullOrEmpty()) {
                    CommonUtils.showFormattedToast("暂时无法联系客服,请稍后重试!")
                    return
                }

                JYWebH5Activity.startPage(xActivity, "Acme客服", "", 4, false)
            }
        }
    }
}
