/*
 * Turns a tap in the goods spec dialog into one action chosen by its kind code. Buying and adding
 * to the cart both read the dialog's specCounts map of spec id to quantity. Each of them refills
 * the dialog's shared extraList from that map, so the list only holds entries from the latest tap.
 * Buying passes the list as JSON in an Intent to the next screen. Adding to the cart sends it
 * through OrderService and hands the response to a UiCallback built on the dialog. The weight case
 * only builds and shows an alert.
 */
package com.eldetra.app.jf.pay.dialog

import android.content.Intent
import android.text.TextUtils
import app.collection.UiCallback
import app.util.CallbackObserver
import app.util.CommonUtils
import com.eldetra.app.jf.activity.newConfirmOrder.NewConfirmOrderActivity
import com.eldetra.app.jf.bean.AddToCartSpec
import com.eldetra.app.jf.bean.GoodsSelectBean
import com.eldetra.app.jf.groupbuying.GroupBuyingDepositPaymentActivity
import com.eldetra.app.jf.net.OrderService
import com.eldetra.app.jf.net.RetrofitHelper
import com.blankj.utilcode.util.GsonUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.dialog.AlertDialogBuilder

/**
 * Runs one action picked by kind: 0 closes the dialog, 1 buys now, 2 adds to the cart, and any
 * other value shows the weight explanation.
 */
internal class ChooseGoodsSpecDialogAction(
    private val dialog: ChooseGoodsSpecDialog,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> dialog.dismiss()
            1 -> { // 立即购买
                // An empty specCounts means nothing has been picked yet. The tap then opens no
                // screen and only shows the toast asking for a color or size.
                if (dialog.specCounts.size > 0) {
                    val goods = dialog.extraList
                    // Clearing first keeps earlier taps out of the JSON. Each map entry becomes
                    // one GoodsSelectBean, so {12: 2, 15: 1} gives two beans. A null spec id or
                    // quantity throws through !!.
                    goods.clear()
                    dialog.specCounts.forEach { (specId, quantity) ->
                        goods.add(GoodsSelectBean(dialog.goodsId, specId!!, quantity!!, quantity))
                    }
                    val activity = dialog.context
                    val postal = dialog.goodsDetail.postalProductInfo
                    // Only a product with postal info whose buyType equals "1" takes the deposit
                    // route. TextUtils.equals also returns false for a null buyType. With a null
                    // context, neither screen opens and the tap does nothing.
                    if (activity != null && postal != null && TextUtils.equals(postal.buyType, "1")) {
                        // a group buy that takes a deposit first goes on to its deposit page
                        val deposit = Intent(activity, GroupBuyingDepositPaymentActivity::class.java)
                        deposit.putExtra("goodsId", dialog.goodsId)
                        deposit.putExtra("spec_list", GsonUtils.toJson(goods))
                        dialog.startActivity(deposit)
                    } else if (activity != null) {
                        val bundle = Intent(activity, NewConfirmOrderActivity::class.java)
                        bundle.putExtra("goods", GsonUtils.toJson(goods))
                        // mOrderFrom is forwarded only when the dialog has arguments. Otherwise
                        // the confirm-order screen gets no such extra.
                        val args = dialog.arguments
                        if (args != null) {
                            bundle.putExtra("mOrderFrom", args.getString("mOrderFrom"))
                        }
                        dialog.startActivity(bundle)
                    }
                } else {
                    val toast = "请选择颜色或尺寸"
                    if (!TextUtils.isEmpty(toast)) {
                        CommonUtils.showFormattedToast(toast)
                    }
                }
            }
            2 -> { // 添加到购物车
                // The clear happens before the empty check, so even a tap with nothing selected
                // leaves extraList empty.
                dialog.extraList.clear()
                if (dialog.specCounts.size > 0) {
                    val cartSpecs = dialog.extraList
                    dialog.specCounts.forEach { (specId, quantity) ->
                        val item = AddToCartSpec().apply {
                            this.setSpec_id(specId)
                            this.setNum(quantity)
                        }
                        cartSpecs.add(item)
                    }
                    // The service is created once and cached on the dialog for later taps. A null
                    // from RetrofitHelper.getService() throws here through !!.
                    if (dialog.orderService == null) {
                        dialog.orderService = RetrofitHelper.getService()!!.create(OrderService::class.java)
                    }
                    val service = dialog.orderService ?: throw IllegalStateException("serviece")
                    val observable = service.addToCart(GsonUtils.toJson(cartSpecs), dialog.goodsId, "")
                    val callback = UiCallback(dialog, 18)
                    // The request runs on the IO scheduler and its result is observed on the main
                    // thread, so the callback may update the dialog's views.
                    observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(CallbackObserver(callback))
                } else {
                    val toast = "请选择颜色或尺寸"
                    if (!TextUtils.isEmpty(toast)) {
                        CommonUtils.showFormattedToast(toast)
                    }
                }
            }
            else -> { // 重量说明
                val context = dialog.context
                val builder = AlertDialogBuilder(context)
                builder.type = 0
                builder.type = 0
                builder.setTitle("重量说明")
                builder.setPositiveText("我知道了")
                // The two weight explanations, estimated and calibrated, are joined by a newline
                // so the message shows them on separate lines.
                builder.setMessage(
                    buildString {
                        append("预估重量：未经称重的估算重量；")
                        append("\n")
                        append("校准重量：经过抽检过的重量，误差较小")
                    }
                )
                builder.build().show()
            }
        }
    }
}
