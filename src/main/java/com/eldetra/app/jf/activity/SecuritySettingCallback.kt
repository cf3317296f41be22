/*
 * Handles several security-settings requests, with loginMode choosing the branch. Mode 0 routes on
 * by the activity's pageType, 1 is a pay-password change and 2 a login-password change. Mode 3 is
 * the logout, and any other value is the SMS-code request. Mode 2 chains a logout whose callback
 * uses mode 3, so local sign-out runs only when that request reaches handleData. Every branch
 * requires a non-null activity.
 */
package com.eldetra.app.jf.activity

import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.event.SignOutEvent
import com.eldetra.app.jf.net.ApiResponse
import com.google.gson.JsonObject
import com.tencent.mmkv.MMKV
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.util.ApiResponseCallback
import app.util.CallbackObserver
import app.util.CommonUtils

/**
 * 安全设置界面 接口请求的回调
 */
class SecuritySettingCallback(
    private val activity: JYSecuritySettingActivity?,
    /**
     * 区分不同接口请求的回调类型
     */
    private val loginMode: Int
) : ApiResponseCallback() {

    /**
     * Only mode 0 handles errors itself, dismissing the loading dialog and showing the message
     * when it is non-empty. Other modes use the base handler.
     */
    override fun handleError(errcode: Int, errmsg: String?) {
        when (loginMode) {
            0 -> {
                //隐藏加载动画
                activity!!.dismissLoadingDialog()
                if (!CommonUtils.isEmptyText(errmsg)) {
                    CommonUtils.showToastNormal(errmsg)
                }
            }
            else -> super.handleError(errcode, errmsg)
        }
    }

    override fun handleData(response: ApiResponse<*>) {
        when (loginMode) {
            0 -> {
                //隐藏加载动画
                activity!!.dismissLoadingDialog()
                val pageType = activity.pageType
                // pageType 0 and 1 switch the screen with applyMode 3 and 4. Any other pageType
                // goes on to change the pay password with the mobile, code and new password held
                // on the activity.
                if (pageType == 0) {
                    JYSecuritySettingActivity.applyMode(activity, 3)
                } else if (pageType == 1) {
                    JYSecuritySettingActivity.applyMode(activity, 4)
                } else {
                    if (!CommonUtils.isEmptyText(activity.newPayPassword)) {
                        //显示加载动画
                        activity.showLoadingDialog()
                        // The dialog was just dismissed, so it is shown again for this second
                        // request. An empty new password ends in a toast instead.
                        activity.changePayPassword(
                            activity.mobile,
                            activity.verifiedCode,
                            activity.newPayPassword
                        )
                    } else {
                        CommonUtils.showToastNormal("请输入正确的支付密码")
                    }
                }
            }
            1 -> {
                activity!!.dismissLoadingDialog()
                (activity.binding.resultText as TextView).setText("修改支付密码成功！")
                (activity.binding.editLayout as RelativeLayout).setVisibility(View.GONE)
                activity.binding.resultLayout.setVisibility(View.VISIBLE)
            }
            2 -> {
                activity!!.dismissLoadingDialog()
                (activity.binding.resultText as TextView).setText("修改登录密码成功！")
                (activity.binding.editLayout as RelativeLayout).setVisibility(View.GONE)
                activity.binding.resultLayout.setVisibility(View.VISIBLE)

                CommonUtils.showToastNormal("请重新登录")
                // The logout result goes to a new callback in mode 3.
                activity.userService.logout()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CallbackObserver(SecuritySettingCallback(activity, 3)))
            }
            3 -> {

                // The in-memory account and the stored AccessToken are both cleared before
                // SignOutEvent is posted and the screen finishes.
                JFApplication.getInstance().setAccount(null)

                MMKV.defaultMMKV().encode("AccessToken", "")

                app.event.EventBus.getDefault().post(SignOutEvent(true))


                activity!!.finish()
            }
            else -> {

                activity!!.dismissLoadingDialog()
                (activity.binding.getSmsCode as TextView).isClickable = true
                // The SMS reply must carry data with a Message field, or this throws. The send
                // view was made clickable again just above, before the reply is examined.
                val jsonObject = response.data as JsonObject?
                val message = jsonObject!!["Message"].asString
                if (message == "OK") {
                    val smsCodeView = activity.binding.getSmsCode as TextView
                    val context = activity.activityContext
                    // 60000 ms in 1000 ms steps. The timer is kept on the activity, replacing any
                    // earlier one.
                    val timer = SmsCodeCountDownTimer(60000, 1000)
                    timer.context = context
                    timer.textView = smsCodeView
                    activity.countDownTimer = timer
                    timer.start()
                } else if (!TextUtils.isEmpty(response.msg)) {
                    CommonUtils.showToastNormal(response.msg)
                }
            }
        }
    }
}
