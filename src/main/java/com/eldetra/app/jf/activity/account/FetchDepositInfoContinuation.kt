/*
 * Loads the user's withdrawal info with a suspend call, stores the bean on the activity as
 * depositInfo and copies its fields into the withdraw screen's views. Each field is written only
 * when non-empty, so views otherwise keep their layout defaults. Any exception, including a failed
 * request, is swallowed and leaves the screen unchanged.
 */
package com.eldetra.app.jf.activity.account

import android.text.Selection
import android.text.TextUtils
import android.view.View
import com.eldetra.app.jf.net.UserService

/**
 * 获取提现信息并填充界面，失败时不做处理
 */
suspend fun com.eldetra.app.jf.activity.account.WithdrawCashActivity.fetchDepositInfo() {
    try {
        val response = (serviceLazy.value as UserService).getDepositInfoSuspend()
        val depositInfoBean = response.data
        if (depositInfoBean != null) {
            this.depositInfo = depositInfoBean
            if (!TextUtils.isEmpty(depositInfoBean.ali_info.alipay_name)) {
                binding.etAlipayName.setText(depositInfoBean.ali_info.alipay_name)
                // Moves the cursor to the end of the prefilled text so that typing appends to it.
                Selection.setSelection(
                    binding.etAlipayName.text, binding.etAlipayName.length()
                )
            }

            if (!TextUtils.isEmpty(depositInfoBean.ali_info.alipay_account)) {
                binding.etAlipayAccount.setText(depositInfoBean.ali_info.alipay_account)
                Selection.setSelection(
                    binding.etAlipayAccount.text, binding.etAlipayAccount.length()
                )
            }

            if (!TextUtils.isEmpty(depositInfoBean.balance)) {
                binding.tvTotalMoney.text = "本次可提现" + depositInfoBean.balance + "元"
            }

            if (!TextUtils.isEmpty(depositInfoBean.note)) {
                binding.tvTips.text = depositInfoBean.note
            }

            // An empty notice hides the broadcast bar; a non-empty one shows it and sends its
            // clicks to the activity's own onClick.
            if (!TextUtils.isEmpty(depositInfoBean.notice)) {
                binding.tvBroadcast.text = depositInfoBean.notice
                binding.tvBroadcast.setOnClickListener(this)
            } else {
                binding.tvBroadcast.visibility = View.GONE
            }
        }
    } catch (_: Exception) {
    }
}
