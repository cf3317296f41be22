/*
 * Click action for the withdraw page, chosen by mode. Mode 0 copies the withdrawable balance from
 * the view model into the amount field and puts the cursor at its end. Any other mode submits the
 * typed amount through disPush, or shows a toast when the field is empty.
 */
package com.eldetra.app.jf.fragment

import android.text.TextUtils
import android.widget.EditText
import app.util.CommonUtils

/**
 * 提现页操作：mode 为 0 时填入全部可提现金额，否则提交提现。
 */
class DistributionWithDrawAction(
    val fragment: DistributionWithDrawFragment,
    val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                (fragment.binding.withdrawInput as EditText).setText(fragment.viewModel.dis_finance.value!!.withdrawable_balance)
                (fragment.binding.withdrawInput as EditText).setSelection(fragment.viewModel.dis_finance.value!!.withdrawable_balance.length)
            }
            else -> {
                var money = (fragment.binding.withdrawInput as EditText).text.toString()
                if (money.isEmpty()) {
                    if (!TextUtils.isEmpty("请填写金额")) {
                        CommonUtils.showFormattedToast("请填写金额")
                    }
                } else {
                    // Only emptiness is checked here, so any non-empty text reaches disPush as
                    // typed, without number parsing.
                    fragment.viewModel.disPush(
                        money,
                        fragment.activity!!.supportFragmentManager
                    )
                }
            }
        }
    }
}
