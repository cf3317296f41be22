/*
 * Applies the activity's observed results to NewConfirmOrderActivity, and caseIndex decides which
 * result a given instance handles. Each branch first casts data to the payload type it expects, so
 * any other type throws ClassCastException. Case 1 stores the loaded order in
 * activity.currentOrder and fills the screen, case 3 updates the prices, and case 4 sends a
 * created order to payment or closes the screen. Cases 0 and 2 mostly clear the refresh indicator.
 * Case 4 reads currentOrder with !!, so case 1 must have delivered an order before it runs.
 */
package com.eldetra.app.jf.activity.newConfirmOrder

import android.app.Activity
import android.content.Intent
import android.view.View
import app.jf.dispatch2.DispatchRunnable
import format.PriceFormatter
import com.eldetra.app.jf.event.GoodsDetailFinishEvent
import com.eldetra.app.jf.event.JYRefreshDepotListDataEvent
import com.eldetra.app.jf.event.ShopRefreshEvent
import com.eldetra.app.jf.pay.JYNewPayCenterWithChargeActivity
import java.math.BigDecimal
import androidx.appcompat.widget.AppCompatTextView
import android.widget.TextView

/**
 * Values 0 to 4 select a named branch, and any other value falls to the else branch.
 */
class ConfirmOrderObserver(private val activity: NewConfirmOrderActivity, private val caseIndex: Int) : Function1<Any?, Unit> {

    override fun invoke(data: Any?) {
        when (caseIndex) {
            0 -> {
                // The cast only checks the payload type, and the value itself is never used.
                data as Int
                activity.dismissRefreshImage()
            }
            1 -> {
                val order = data as com.eldetra.app.jf.bean.OrderBean
                activity.dismissRefreshImage()
                // Stored before the reads below, which dereference currentOrder with !!.
                activity.currentOrder = order
                activity.updateAddressSection()

                // 设置 thirdActionText
                val binding = activity.binding
                (binding.bannerViewPager as TextView).movementMethod = android.text.method.LinkMovementMethod.getInstance()
                // The LinkMovementMethod set just above lets the clickable spans in this text
                // react to taps, and the two listeners are told apart by index 0 and 1.
                val agreementText = activity.viewModel.get91AgreeInfo(
                    AgreementClickListener(activity, 0),
                    AgreementClickListener(activity, 1)
                )
                (binding.bannerViewPager as TextView).text = agreementText

                activity.setupSenderClickListeners()

                // All eight views share the activity's single sectionClickListener.
                arrayOf(
                    binding.btnLayout3, binding.btnLayout2, binding.emptyView,
                    binding.btnLayout4, binding.bannerViewPager, binding.textBtn5,
                    binding.textBtn10, binding.textBtn6
                ).forEach {
                    it.setOnClickListener(activity.sectionClickListener)
                }

                binding.bannerViewPager.isSelected = true

                // A null or empty safe_price_name hides recyclerView. Otherwise textBtn6 shows
                // safe_price after a yen sign followed by a space.
                if (android.text.TextUtils.isEmpty(activity.currentOrder!!.safe_price_name)) {
                    binding.recyclerView.visibility = View.GONE
                } else {
                    (binding.textBtn6 as TextView).text = PriceFormatter.concat("\u00A5 ", activity.currentOrder!!.safe_price)
                }

                // The note dialog appears only when show_order_note is exactly 1.
                if (activity.currentOrder != null && activity.currentOrder!!.show_order_note == 1) {
                    activity.showCommonDialog(activity.currentOrder!!.order_note, "温馨提示", "我知道了")
                }

                (binding.btnLayout3 as TextView).text = order.order_note
                activity.refreshAddressInfo()

                (binding.appBarLayout as AppCompatTextView).text = order.sum_price
                // Quality stores hide recyclerView even when a safe price was shown above.
                if (order.is_quality_store == 1) {
                    binding.recyclerView.visibility = View.GONE
                }
            }
            2 -> {
                data as Boolean
                activity.dismissRefreshImage()
                // The runnable is posted through the appBarLayout view and runs 1500 ms later.
                activity.binding.appBarLayout.postDelayed(DispatchRunnable(activity, 21), 1500)
            }
            3 -> {
                val priceResp = data as com.eldetra.app.jf.bean.OrderPriceResponse
                // Replaces the sum_price text from case 1 with the new price behind a fullwidth
                // yen sign that has no trailing space.
                activity.dismissRefreshImage()
                (activity.binding.appBarLayout as AppCompatTextView).text = PriceFormatter.concat("\uFFE5", priceResp.price)

                // Only the visible tab receives the new price
                val firstFragment = activity.firstOrderTabFragment
                // The first tab gets the price when it is visible. In every other case the second
                // tab receives it, even when neither tab is visible.
                if (firstFragment.isVisible) {
                    firstFragment.updatePrice(priceResp)
                } else {
                    activity.secondOrderTabFragment.updatePrice(priceResp)
                }
            }
            4 -> {
                val order = data as com.eldetra.app.jf.bean.OrderCreate
                activity.dismissRefreshImage()
                app.event.EventBus.getDefault().post(ShopRefreshEvent())
                app.event.EventBus.getDefault().post(GoodsDetailFinishEvent())

                // BigDecimal throws NumberFormatException on a non-numeric price. compareTo
                // ignores scale, so "0.00" counts as zero and "12.50" counts as positive. A
                // negative price takes neither branch but still finishes the activity.
                if (BigDecimal(order.price).compareTo(BigDecimal.ZERO) > 0) {
                    val price = order.price
                    val orderId = order.id
                    // Payment source handed to the pay center
                    var from = "order"
                    // A non-empty bypArrear extra always gives bypArrear. Otherwise is_byp "1"
                    // gives bypDeposit, "2" gives bypOrder, and a missing or other value keeps
                    // "order". The nullable equals is case-sensitive and returns false when the
                    // extra is missing.
                    when {
                        android.text.TextUtils.isEmpty(activity.intent.getStringExtra("bypArrear")) -> {
                            if (activity.intent.getStringExtra("is_byp").equals("1", false)) {
                                from = "bypDeposit"
                            } else if (activity.intent.getStringExtra("is_byp").equals("2", false)) {
                                from = "bypOrder"
                            }
                        }
                        else -> from = "bypArrear"
                    }

                    // Throws NullPointerException when case 1 has not stored an order.
                    val isQualityStore = activity.currentOrder!!.is_quality_store
                    val intent = Intent(activity, JYNewPayCenterWithChargeActivity::class.java)
                    intent.putExtra("intent_from_where", -1)
                    intent.putExtra("key_pay_price", price)
                    intent.putExtra("key_order_id", orderId)
                    intent.putExtra("key_course_id", "")
                    intent.putExtra("is_quality_store", isQualityStore)
                    intent.putExtra("key_from", from)
                    activity.startActivity(intent)
                    // RESULT_OK is set before finish() below, so the calling screen receives it.
                    activity.setResult(Activity.RESULT_OK)
                } else if (BigDecimal(order.price).compareTo(BigDecimal.ZERO) == 0) {
                    val msg = "支付成功"
                    if (!android.text.TextUtils.isEmpty(msg)) {
                        app.util.CommonUtils.showFormattedToast(msg)
                    }
                    // Depot orders refresh the depot list, and all other orders post
                    // ShopRefreshEvent.
                    if (activity.viewModel.type == "depot") {
                        app.event.EventBus.getDefault().post(JYRefreshDepotListDataEvent())
                    } else {
                        app.event.EventBus.getDefault().post(ShopRefreshEvent())
                    }
                }
                // Runs for every price outcome, negative prices included.
                activity.finish()
            }
            else -> {
                data as Boolean
                // Reached for any caseIndex outside 0 to 4. The safe call skips the text update
                // when expressContainer is null.
                activity.orderFromSource = ""
                activity.firstOrderTabFragment.binding.sheetsView.expressContainer?.setCoText("必选")
            }
        }
    }
}
