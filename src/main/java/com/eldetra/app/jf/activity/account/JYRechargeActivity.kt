/*
 * Runs a recharge screen where the user types an amount and sees a fee and total worked out from a
 * rate in stored app config. getLayout builds the EightViews binding, which every other method
 * reads through !!. onCreate adds input filters, loads poundageRate from MMKV, and hooks up a
 * click handler and an InputWatcher. updateAmountInfo recomputes the confirm button state, the fee
 * and the total. The activity registers with the event bus in onCreate and unregisters in
 * onDestroy, and a WxPayResultEvent reporting success opens the pay-success screen and closes this
 * one.
 */
package com.eldetra.app.jf.activity.account

import android.os.Bundle
import android.text.InputFilter
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.jf.listener.ActivityClickHandler
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.event.WxPayResultEvent
import com.eldetra.app.jf.model.AppConfigModel
import com.eldetra.app.jf.pay.JYPaySuccessActivity
import com.eldetra.app.jf.widgets.JYLoadingView
import com.eldetra.app.jf.widgets.JYTitleBar
import com.blankj.utilcode.util.GsonUtils
import com.google.android.material.datepicker.EightViews
import com.tencent.mmkv.MMKV
import app.util.CommonUtils
import app.util.DecimalInputFilter
import app.util.EmojiFilter
import java.math.BigDecimal
import java.text.Format
import java.text.NumberFormat
import app.event.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import views.ViewFinder
import app.listener3.InputWatcher

class JYRechargeActivity : BaseKotlinActivity() {

  @JvmField
  var binding: EightViews? = null

  /**
   * Rate text taken from config; when it is null or empty, no fee or total is calculated. It is
   * parsed with BigDecimal, so it must be plain decimal text.
   */
  @JvmField
  var poundageRate: String? = null

  @JvmField
  var inputWatcher: InputWatcher? = null

  @JvmField
  val lazyValue = lazy(ServiceFactory(0))

  // Hides the keyboard when the user touches outside the focused input
  override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    try {
      // Action 0 is ACTION_DOWN, so the check runs once at the start of each gesture. The bounds
      // test is strict, so a touch exactly on the field's edge counts as outside.
      if (ev.action == 0) {
        val currentFocus = getCurrentFocus()
        var isOutside = false
        if (currentFocus is EditText) {
          val location = intArrayOf(0, 0)
          currentFocus.getLocationOnScreen(location)
          val left = location[0]
          val top = location[1]
          val bottom = currentFocus.getHeight() + top
          val right = currentFocus.getWidth() + left
          if (!(ev.rawX > left) || !(ev.rawX < right) || !(ev.rawY > top) || !(ev.rawY < bottom)) {
            isOutside = true
          }
        }
        if (isOutside) {
          CommonUtils.hideKeyboard(this)
          (binding!!.d as EditText).clearFocus()
          (binding!!.e as LinearLayout).requestFocus()
        }
      }
    } catch (e: Exception) {
      // Any exception is only logged, and the event is always passed on to super.
      e.printStackTrace()
    }
    return super.dispatchTouchEvent(ev)
  }

  /**
   * The TextView in h is enabled only when the trimmed input is non-empty, whatever the rate. Fee
   * and total are written to a and c only when both the rate and the input are present; otherwise
   * those views keep their previous text.
   */
  fun updateAmountInfo() {
    (binding!!.h as TextView).setEnabled((binding!!.d as EditText).text.toString().trim().length > 0)
    val rate = poundageRate
    if (rate != null && (!(rate.length == 0))) {
      if ((binding!!.d as EditText).text.toString().trim().length > 0) {
        val currencyInstance: Format = NumberFormat.getCurrencyInstance()
        NumberFormat.getPercentInstance().maximumFractionDigits = 2
        val rateDecimal = BigDecimal(rate)
        val price = (binding!!.d as EditText).text.toString()
        val amount = BigDecimal(price)
        // Amounts up to 5 use a fixed fee, larger ones the configured rate
        val fee: BigDecimal
        // Worked numbers: an input of 0.01 gives fee 0 and total 0.01, and 3 gives fee 0.01 and
        // total 3.01.
        if (amount.toDouble() <= 5.0) {
          if (amount.toDouble() == 0.01) {
            fee = BigDecimal(0.0)
          } else {
            fee = BigDecimal(0.01)
          }
        } else {
          // Rounding mode 0 is ROUND_UP, so any fraction past two places raises the fee. At rate
          // 0.006, 100 gives 0.600, which becomes 0.60 with total 100.60. At rate 0.0015, 10 gives
          // 0.015, which becomes 0.02.
          fee = BigDecimal(amount.multiply(rateDecimal).toString()).setScale(2, 0)
        }
        // Both the fee and the total are formatted with the default locale's currency format.
        val total = amount.add(fee)
        (binding!!.a as TextView).setText(currencyInstance.format(fee))
        (binding!!.c as TextView).setText(currencyInstance.format(total))
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    EventBus.getDefault().register(this)
    // Filters are set before updateAmountInfo runs, and poundageRate is still null at that point,
    // so this call only sets the confirm button state.
    val filters = arrayOf<InputFilter>(DecimalInputFilter(0), EmojiFilter())
    (binding!!.d as EditText).filters = filters
    updateAmountInfo()
    val mmkv = MMKV.mmkvWithID("app_preference")
    val config = mmkv.decodeString("sp_main_config", "")

    // The LinearLayout in b is shown whenever a config string exists, even if that string has no
    // poundageRate. With no config it is hidden and no fee is ever calculated.
    if (config != null && config.length != 0) {
      val appConfigModel: AppConfigModel? = GsonUtils.fromJson(config, AppConfigModel::class.java)
      this.poundageRate = appConfigModel?.poundageRate
      (binding!!.b as LinearLayout).visibility = View.VISIBLE
    } else {
      (binding!!.b as LinearLayout).visibility = View.GONE
    }
    val clickHandler = ActivityClickHandler(this, 17)
    (binding!!.h as TextView).setOnClickListener(clickHandler)
    // The watcher is kept in a field so that onDestroy can remove the same instance.
    this.inputWatcher = InputWatcher(this, 9)
    (binding!!.d as EditText).addTextChangedListener(inputWatcher)
  }

  override fun getLayout(): View {
      val view = layoutInflater.inflate(R.layout.recharge_activity, null, false)
      var id = R.id.charge_for_recharge_tv_money
      val moneyText = ViewFinder.findView(id, view) as TextView?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

      id = R.id.charge_ll_info
      val chargeInfoLayout = ViewFinder.findView(id, view) as LinearLayout?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

      id = R.id.real_get_balance_tv_money
      val realBalanceText = ViewFinder.findView(id, view) as TextView?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

      id = R.id.recharge_et_price
      val priceEditText = ViewFinder.findView(id, view) as EditText?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

      id = R.id.recharge_ll_price_container
      val priceContainer = ViewFinder.findView(id, view) as LinearLayout?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

      id = R.id.recharge_loading_view
      val loadingView = ViewFinder.findView(id, view) as JYLoadingView?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

      id = R.id.recharge_title_bar
      val titleBar = ViewFinder.findView(id, view) as JYTitleBar?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

      id = R.id.recharge_tv_confirm
      val confirmButton = ViewFinder.findView(id, view) as TextView?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

      // Only checked for presence, not kept in the binding
      id = R.id.textinput_error
      ViewFinder.findView(id, view) as TextView?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

      // Views are passed to EightViews in a fixed constructor order. The layout root must be a
      // RelativeLayout, or the cast throws.
      this.binding = EightViews(view as RelativeLayout, moneyText, chargeInfoLayout, realBalanceText, priceEditText, priceContainer, loadingView, titleBar, confirmButton)
      return view
    }

  override fun getReturnView(): JYTitleBar {
      return binding!!.g as JYTitleBar
    }

  override fun onDestroy() {
    super.onDestroy()
    EventBus.getDefault().unregister(this)
    val watcher = this.inputWatcher
    if (watcher != null) {
      (binding!!.d as EditText).removeTextChangedListener(watcher)
    }
  }

  /**
   * MAIN_ORDERED delivers on the main thread through a queue, so the handler runs after the
   * posting call returns. A null event, or one where isWxPaySuccess is false, is ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  fun onWxPayResultMainThread(wxPayResultEvent: WxPayResultEvent?) {
    if (wxPayResultEvent != null && wxPayResultEvent.isWxPaySuccess) {
      JYPaySuccessActivity.start(30, this)
      finish()
    }
  }
}
