/*
 * Handles the two results of the deposit payment screen, choosing the branch by the callbackType
 * fixed at construction. Type 0 receives a BypDeposit, stores its id on the activity and fills the
 * price labels and goods list. Any other type receives an OrderListResult, re-enables the pay
 * button and opens the pay center with the order's price and id. Both branches cast data directly,
 * so passing the wrong result type fails with a ClassCastException.
 */
package com.eldetra.app.jf.groupbuying

import android.content.Intent
import com.eldetra.app.jf.bean.BypDeposit
import com.eldetra.app.jf.model.order.OrderListResult
import com.eldetra.app.jf.pay.JYNewPayCenterWithChargeActivity
import app.util.MoneyUtil

/**
 * 定金相关回调处理器。
 *
 * callbackType:
 * - 0: 定金数据回调，填充UI
 * - 其他: 下单回调，跳转支付中心
 */
class DepositResultHandler(
    private val activity: GroupBuyingDepositPaymentActivity,
    private val callbackType: Int,
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        with(activity) {
            when (callbackType) {
                0 -> {
                    val deposit = data as BypDeposit
                    // byp_order_id is written onto the shared activity state and replaces any
                    // earlier value.
                    byp_order_id = deposit.id
                    var depositOrderPrice = ""
                    // A null or blank deposit price leaves both deposit price labels empty instead
                    // of formatted.
                    if (deposit.deposit_price != null && !deposit.deposit_price.isBlank())
                        depositOrderPrice = String.format(
                            "",
                            MoneyUtil.formatPrice(deposit.deposit_price)
                        )
                    mBinding.gbDepositPaymentTvDepositPrice.text = depositOrderPrice
                    mBinding.gbDepositPaymentTvBottomDepositPrice.text = depositOrderPrice
                    var depositPrice = ""
                    // A null or blank arrear price likewise leaves the arrear label empty.
                    if (deposit.arrear_price != null && !deposit.arrear_price.isBlank())
                        depositPrice = String.format(
                            "",
                            MoneyUtil.formatPrice(deposit.arrear_price)
                        )
                    mBinding.gbDepositPaymentTvArrearPrice.text = depositPrice
                    // A new adapter is built and bound on every deposit callback and replaces
                    // whatever the recycler view showed before. setNewData runs last, after the
                    // goods name and empty-view settings are in place.
                    val adapter = GroupBuyingDepositPaymentAdapter()
                    adapter.isFirstOnly(true)
                    adapter.goodsName = deposit.goods_name
                    adapter.isUseEmpty(true)
                    adapter.bindToRecyclerView(mBinding.gbDepositPaymentRecyclerView)
                    adapter.setNewData(deposit.goods)
                }

                else -> {
                    val payResult = data as OrderListResult
                    // The pay button is enabled again before the screen leaves for the pay center.
                    mBinding.gbDepositPaymentTvPay.setEnabled(true)
                    val payPrice = payResult.pay_price
                    val payId = payResult.pay_id
                    val launcher = resultLauncher
                    val intent = Intent()
                    intent.setClass(
                        activity,
                        JYNewPayCenterWithChargeActivity::class.java
                    )
                    intent.putExtra("intent_from_where", 112)
                    intent.putExtra("key_pay_price", payPrice)
                    intent.putExtra("key_order_id", payId)
                    intent.putExtra("key_from", "bypDeposit")
                    // With no registered result launcher, the pay center is started with no result
                    // coming back to this activity.
                    if (launcher != null) {
                        launcher.launch(intent)
                    } else {
                        activity.startActivity(intent)
                    }
                }
            }
        }
    }
}
