/*
 * Runs one of two click actions for the deposit payment screen, chosen by mode: 0 opens the
 * deposit agreement in an in-app web page. Any other value first checks that the agreement box is
 * ticked, then disables the pay view and asks the screen's view model to create the deposit from
 * the order id and the goodsId and spec_list intent extras. An unticked box or an empty extra only
 * shows a toast.
 */
package com.eldetra.app.jf.groupbuying

import app.util.CommonUtils

import android.text.TextUtils
import android.widget.TextView

import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import com.google.android.material.checkbox.MaterialCheckBox

class DepositPaymentAction(
    @JvmField val act: GroupBuyingDepositPaymentActivity,
    @JvmField val mode: Int
) : Function0<Unit> {

    override fun invoke() {
        when (mode) {
            0 -> {
                JYWebH5Activity.startPage(act, "示例商城《包邮拼》定金协议",
                    "https://detail.shop.example/service/14", 0, false)
            }
            else -> {
                if (!(act.mBinding.gbDepositPaymentCbAgreement as MaterialCheckBox).isChecked()) {
                    CommonUtils.showFormattedToast("请先同意协议")
                } else {
                    (act.mBinding.gbDepositPaymentTvPay as TextView).setEnabled(false)
                    val goodsId = act.getIntent().getStringExtra("goodsId")
                    val specList = act.getIntent().getStringExtra("spec_list")
                    if (!TextUtils.isEmpty(goodsId) && !TextUtils.isEmpty(specList)) {
                        // A null byp_order_id is sent as an empty string, and the extras are
                        // re-read with !! because the isEmpty checks above have already ruled out
                        // null.
                        act.viewModel.bypCreateDeposit(act.byp_order_id ?: "",
                            act.getIntent().getStringExtra("goodsId")!!,
                            act.getIntent().getStringExtra("spec_list")!!)
                    } else if (!TextUtils.isEmpty("商品信息不完整")) {
                        CommonUtils.showFormattedToast("商品信息不完整")
                    }
                }
            }
        }
    }
}
