/*
 * Sends a withdrawal request built from the mobile number, code, amount and Alipay details, then
 * clears the loading image. A response code of 10000 opens the success page and finishes this
 * activity. Any other code shows the server's msg if there is one, and an exception only clears
 * the loading image.
 */
package com.eldetra.app.jf.activity.account

import com.eldetra.app.jf.net.UserService

import android.os.Bundle
import android.text.TextUtils
import com.eldetra.app.jf.bean.DepositRequestBean
import com.eldetra.app.jf.fragment.WithdrawSuccessFragment
import navigation.ActivityNavigator
import app.util.CommonUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 申请提现
 *
 * 成功时打开提现成功页面（提现时间和一天后的到账截止时间）并关闭当前页面，
 * 失败时提示服务端返回的 msg。
 */
suspend fun com.eldetra.app.jf.activity.account.WithdrawCashActivity.submitWithdraw(
    mobile: String,
    code: String,
    cash: String,
    aliPayUser: String,
    alipayAccount: String
) {
    try {
        val request = DepositRequestBean(mobile, code, cash, aliPayUser, alipayAccount)
        val response = (serviceLazy.value as UserService).depositApplySuspend(request)

        dismissRefreshImage()
        if (response.code == 10000) {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val date = Date(System.currentTimeMillis())
            val bundle = Bundle()
            // endTime is one calendar day after now at the same clock time; both times are
            // formatted as yyyy-MM-dd HH:mm:ss in the default locale.
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            bundle.putString("withdrawTime", sdf.format(date))
            bundle.putString("endTime", sdf.format(calendar.time))
            ActivityNavigator.startFragment(
                this@submitWithdraw, WithdrawSuccessFragment::class.java, bundle
            )
            // Closes the withdraw form once the success page has been started.
            finish()
        } else {
            if (!TextUtils.isEmpty(response.msg)) {
                CommonUtils.showFormattedToast(response.msg)
            }
        }
    } catch (e: Exception) {
        dismissRefreshImage()
    }
}
