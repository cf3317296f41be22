/*
 * Handles the two clicks on the log-off screen, chosen by mode. Mode 0 submits the log-off request
 * only when the CheckedTextView c_4 is checked, and any other mode toggles that box.
 */
package com.eldetra.app.jf.activity

import app.util.CommonUtils
import android.view.View
import android.widget.CheckedTextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class AccountLogOffClickListener(val activity: JYAccountLogOffActivity, val mode: Int)  : View.OnClickListener {
    override fun onClick(v: View) {
        val xActivity = activity
        when(mode) {
            0 -> {
                //注销
                if ((xActivity.binding!!.c_4 as CheckedTextView).isChecked()) {
                    // The indicator is shown before the coroutine starts, so it is visible while
                    // logOffRequest suspends.
                    xActivity.addRefreshImage()
                    xActivity.lifecycleScope.launch { xActivity.logOffRequest() }
                } else {
                    CommonUtils.showFormattedToastAlt("请先阅读并同意《账户注销重要提醒》")
                }
            }
            else -> {
                // 切换是否同意
                (xActivity.binding!!.c_4 as CheckedTextView).toggle()
            }
        }
    }
}
