/*
 * Handles clicks on the screen that checks a security question before an email change, with the
 * behaviour fixed by the mode given at construction. Mode 0 opens a dialog listing the activity's
 * questionList, and mode 1 opens the customer-service web page when the account has a service URL.
 * Any other mode sends the typed answer with activity.currentValue for verification in the
 * activity's lifecycle scope. On success it closes this activity and opens either the
 * email-setting screen or the security settings, depending on the activity's source.
 */
package com.eldetra.app.jf.activity.account.security

import com.eldetra.app.jf.net.UserService
import com.eldetra.app.jf.bean.JYSecurityQuestionBean

import android.content.Intent
import android.view.View
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.lifecycleScope
import app.util.CommonUtils
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.activity.JYSecuritySettingActivity
import com.eldetra.app.jf.activity.JYSetEmailActivity
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import com.eldetra.app.jf.widgets.SeeMoreDialog
import kotlinx.coroutines.launch

class SafeQuestionClickListener(private val activity: ChangeEmailBySafeQuestionActivity, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Example: a listener built with mode 2, or any value other than 0 and 1, takes the
        // answer-submitting branch.
        when (mode) {
            0 -> {
                // The dialog receives the activity twice, once as context and once as a second
                // argument, together with the same list that loadSafeQuestionCoroutine fills.
                SeeMoreDialog(activity, activity, activity.questionList as ArrayList<JYSecurityQuestionBean>).show()
            }

            1 -> {
                val customerServerUrl: String? =
                    JFApplication.getInstance().account?.kefu_url
                if (!customerServerUrl.isNullOrEmpty()) {
                    JYWebH5Activity.startPage(
                        activity,
                        "91客服",
                        "",
                        4,
                        false
                    )
                } else {
                    CommonUtils.showFormattedToast("暂时无法联系客服,请稍后重试!")
                }
            }

            else -> {
                val answer: String =
                    SharedHelpers.textString(activity.binding!!.answerEdit)
                // Both the typed answer and currentValue must be non-empty, or no request is sent
                // and the user is asked to enter an answer.
                if (answer.isNotEmpty() && !activity.currentValue.isNullOrEmpty()) {
                    // 使用lifecycleScope启动协程
                    activity.lifecycleScope.launch {
                        try {
                            val response =
                                (activity.presenter.value as UserService)
                                    .verifySafeQuestionSuspend(activity.currentValue!!, answer)
                                    
                            val message = response.msg
                            // The server message is shown whether or not verification succeeded,
                            // so a failure is reported only through this toast.
                            if (!message.isNullOrEmpty()) CommonUtils.showFormattedToastAlt(response.msg)
                            if (response.isSuccessResponse() != true) return@launch
                            // The activity is finished before the next screen starts, so going
                            // back does not return to the question check.
                            activity.finish()
                            // A source of 0 continues to setting the email; any other source
                            // returns to security settings with type 3.
                            if (activity.source == 0) {
                                activity.startActivity(
                                    Intent(
                                        activity,
                                        JYSetEmailActivity::class.java
                                    )
                                )
                            } else {
                                activity.startActivity(
                                    Intent(
                                        activity,
                                        JYSecuritySettingActivity::class.java
                                    ).putExtra("type", 3)
                                )
                            }
                        } catch (e: Exception) {
                            CommonUtils.showFormattedToastAlt("网络状态不佳,请稍后再试")
                        }
                    }
                } else {
                    CommonUtils.showFormattedToastAlt("请输入问题答案")
                }
            }
        }
    }
}
