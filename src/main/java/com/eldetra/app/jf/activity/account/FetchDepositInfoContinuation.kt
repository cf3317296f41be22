package com.eldetra.app.jf.activity.account

import android.text.Selection
import android.text.TextUtils
import android.view.View

/**
 * 获取提现信息并填充界面，失败时不做处理
 */
suspend fun com.eldetra.app.jf.activity.account.WithdrawCashActivity.fetchDepositInfo() {
    try {
        val response = viewModel.getDepositInfoSuspend()
        val depositInfoBean = response.data
        if (depositInfoBean != null) {
            // Stored even when some fields are empty; only the views below skip empty values.
            this.depositInfo = depositInfoBean
            if (!TextUtils.isEmpty(depositInfoBean.ali_info.alipay_name)) {
                withdrawCashBinding.etAlipayName.setText(depositInfoBean.ali_info.alipay_name)
                // Puts the cursor at the end of the prefilled text.
                Selection.setSelection(
                    withdrawCashBinding.etAlipayName.text, withdrawCashBinding.etAlipayName.length()
                )
            }

            if (!TextUtils.isEmpty(depositInfoBean.ali_info.alipay_account)) {
                withdrawCashBinding.etAlipayAccount.setText(depositInfoBean.ali_info.alipay_account)
                Selection.setSelection(
                    withdrawCashBinding.etAlipayAccount.text, withdrawCashBinding.etAlipayAccount.length()
                )
            }

            if (!TextUtils.isEmpty(depositInfoBean.balance)) {
                withdrawCashBinding.tvBalance.text = "本次可提现" + depositInfoBean.balance + "元"
            }

            if (!TextUtils.isEmpty(depositInfoBean.note)) {
                withdrawCashBinding.tvNote.text = depositInfoBean.note
            }

            // The notice is clickable only when it has text; otherwise it is hidden.
            if (!TextUtils.isEmpty(depositInfoBean.notice)) {
                withdrawCashBinding.tvNotice.text = depositInfoBean.notice
                withdrawCashBinding.tvNotice.setOnClickListener(this)
            } else {
                withdrawCashBinding.tvNotice.visibility = View.GONE
            }
        }
    } catch (_: Exception) {
    }
}
