/*
 * Handles the freight interception screen's two buttons by mode. Mode 0 toggles interceptFlag
 * between "1" and "0" and swaps the switch icon. Any other mode validates and submits the flag and
 * price in a lifecycle-scoped coroutine, and closes the screen only on the exact success message.
 */
package com.eldetra.app.jf.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.util.CommonUtils
import com.eldetra.app.jf.R
import kotlinx.coroutines.launch

internal class FreightInterceptionClickListener(
    private val activity: JYFreightInterceptionActivity,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // Any other value, null included, counts as off and toggles to on.
                if (activity.interceptFlag == "1") {
                    activity.binding!!.switchIv.setImageResource(R.drawable.switch_off)
                    activity.interceptFlag = "0"
                } else {
                    activity.binding!!.switchIv.setImageResource(R.drawable.switch_on)
                    activity.interceptFlag = "1"
                }
            }

            else -> {
                // A price is required only while interception is on.
                if (activity.interceptFlag == "1" &&
                    activity.binding!!.price.text.toString().trim().isEmpty()
                ) {
                    CommonUtils.showFormattedToast("请填写金额。")
                    return
                }

                activity.addRefreshImage()

                activity.lifecycleScope.launch {
                    try {
                        val userService = activity.userServiceLazy.value
                        // Empty text is sent as null rather than as an empty string.
                        val intercept = activity.interceptFlag?.ifEmpty { null }
                        val price =
                            activity.binding!!.price.text.toString().trim().ifEmpty { null }

                        val response = userService.userFreightConfigChangeSuspend(intercept, price)
                        // The indicator is dismissed before the result check, so a failed response
                        // also clears it, but no message is shown.
                        activity.dismissRefreshImage()

                        if (response.isSuccessResponse()) {
                            val msg = response.msg
                            if (!msg.isNullOrEmpty()) {
                                CommonUtils.showFormattedToastAlt(msg)
                                // Other success messages only show the toast and keep the screen
                                // open.
                                if (msg == "提交成功！") {
                                    activity.finish()
                                }
                            }
                        }
                    } catch (_: Exception) {
                        activity.dismissRefreshImage()
                        CommonUtils.showFormattedToastAlt("网络状态不佳,请稍后再试")
                    }
                }
            }
        }
    }
}
