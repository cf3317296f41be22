/*
 * Runs the withdrawal screen. It shows the balance and notice held in depositInfo, sends a
 * verification code to the bound phone, and submits a withdrawal with amount, name, account, code
 * and phone. getLayout builds the binding from the inflated layout. onCreate styles the title bar,
 * routes three controls to onClick and starts fetchDepositInfo in lifecycleScope. onClick checks
 * each field in turn and compares the amount with depositInfo.balance before launching
 * submitWithdraw. The activity registers with EventBus for its whole lifetime, so a GoHomeEvent
 * closes the screen.
 */
package com.eldetra.app.jf.activity.account

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.dialog.AlertDialogBuilder
import app.dialog.ConfirmDialog
import app.binding2.ActivitySearchResultBinding
import app.jf.listener.ActivityClickHandler
import app.util.CommonUtils
import app.util.DecimalInputFilter
import views.ViewFinder
import androidx.lifecycle.lifecycleScope
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.bean.DepositInfo
import com.eldetra.app.jf.widgets.JYTitleBar
import com.evvevik.app.framework.R as FrameworkR
import com.evvevik.app.framework.fragment.GoHomeEvent
import kotlinx.coroutines.launch
import app.event.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 提现页面。
 */
class WithdrawCashActivity : BaseKotlinActivity(), View.OnClickListener {
    /**
     * Assigned only in getLayout; reading it before getLayout has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivitySearchResultBinding

    // 提示对话框，用于展示提现公告。
    var withdrawNoticeDialog: ConfirmDialog? = null

    /**
     * onClick reads this for the balance and the notice. While it is null, the all-amount tap and
     * the broadcast tap do nothing, and confirm shows 未获取到余额信息.
     */
    var depositInfo: DepositInfo? = null

    // 验证码倒计时剩余秒数。
    var countdownSeconds = 60

    // 验证码倒计时任务，由 Handler 投递。
    val countdownRunnable = androidx.core.widget.PostedTask(this, 6)

    /**
     * Uses Kotlin's default synchronized lazy, so ServiceFactory(6) is invoked once, on the first
     * read of serviceLazy.value, not when the activity is constructed.
     */
    val serviceLazy = lazy(ServiceFactory(6))

    /**
     * Reads binding, so it is only valid after getLayout has built it.
     */
    override fun getBottomInsetView(): View {
        return binding.btnWithdrawConfirm
    }

    // 依次查找必需的子控件，缺失时抛出异常并给出资源名。
    override fun getLayout(): View {
        // The layout is inflated with no parent. Its root must be a LinearLayout, because the
        // binding constructor below casts it.
        val view = layoutInflater.inflate(R.layout.activity_withdraw_cash, null, false)
        // id always holds the ID currently being looked up. When a lookup returns null, control
        // falls out of the nesting to the throw at the end with that ID. For example, if text3 is
        // missing, the message names text3 even though t1 and text2 were found.
        var id = R.id.t1
        // t1, text2, text3, text_bar, withdraw_cash_tv_signal and withdraw_cash_tv_title are
        // checked only for presence; none of them is kept in the binding.
        if ((ViewFinder.findChildViewById(id, view) as TextView?) != null) {
            id = R.id.text2
            if ((ViewFinder.findChildViewById(id, view) as TextView?) != null) {
                id = R.id.text3
                if ((ViewFinder.findChildViewById(id, view) as TextView?) != null) {
                    id = R.id.text_bar
                    if ((ViewFinder.findChildViewById(id, view) as TextView?) != null) {
                        // This view becomes binding.btnSmsCode. onClick matches it by this same ID
                        // to send the verification code.
                        id = R.id.withdraw_cash_btn_alipay_code
                        val btnSmsCode = ViewFinder.findChildViewById(id, view) as Button?
                        if (btnSmsCode != null) {
                            id = R.id.withdraw_cash_btn_confirm
                            val btnConfirm = ViewFinder.findChildViewById(id, view) as Button?
                            if (btnConfirm != null) {
                                // Any View type is accepted here, because the lookup is typed as
                                // View.
                                id = R.id.withdraw_cash_decode_view_1
                                val decodeView = ViewFinder.findChildViewById<View>(id, view)
                                if (decodeView != null) {
                                    id = R.id.withdraw_cash_et_alipay_account
                                    val etAlipayAccount = ViewFinder.findChildViewById(id, view) as EditText?
                                    if (etAlipayAccount != null) {
                                        id = R.id.withdraw_cash_et_alipay_code
                                        val etAlipayCode = ViewFinder.findChildViewById(id, view) as EditText?
                                        if (etAlipayCode != null) {
                                            id = R.id.withdraw_cash_et_alipay_name
                                            val etAlipayName = ViewFinder.findChildViewById(id, view) as EditText?
                                            if (etAlipayName != null) {
                                                id = R.id.withdraw_cash_et_bind_phone
                                                val etBindPhone = ViewFinder.findChildViewById(id, view) as EditText?
                                                if (etBindPhone != null) {
                                                    id = R.id.withdraw_cash_et_input
                                                    val etInput = ViewFinder.findChildViewById(id, view) as EditText?
                                                    if (etInput != null) {
                                                        id = R.id.withdraw_cash_tv_all_withdraw
                                                        val tvAllWithdraw = ViewFinder.findChildViewById(id, view) as TextView?
                                                        if (tvAllWithdraw != null) {
                                                            id = R.id.withdraw_cash_tv_signal
                                                            if ((ViewFinder.findChildViewById(id, view) as TextView?) != null) {
                                                                id = R.id.withdraw_cash_tv_tips
                                                                val tvTips = ViewFinder.findChildViewById(id, view) as TextView?
                                                                if (tvTips != null) {
                                                                    id = R.id.withdraw_cash_tv_title
                                                                    if ((ViewFinder.findChildViewById(id, view) as TextView?) != null) {
                                                                        id = R.id.withdraw_cash_tv_total_money
                                                                        val tvTotalMoney = ViewFinder.findChildViewById(id, view) as TextView?
                                                                        if (tvTotalMoney != null) {
                                                                            id = R.id.withdraw_history_titleBar
                                                                            val titleBar = ViewFinder.findChildViewById(id, view) as JYTitleBar?
                                                                            if (titleBar != null) {
                                                                                id = R.id.withdraw_tv_broadcast
                                                                                val tvBroadcast = ViewFinder.findChildViewById(id, view) as TextView?
                                                                                if (tvBroadcast != null) {
                                                                                    // Reached only after all 19 lookups succeed. The
                                                                                    // root and 13 of the found views are passed by
                                                                                    // position, so their order must match the binding's
                                                                                    // constructor.
                                                                                    binding = ActivitySearchResultBinding(
                                                                                        view as LinearLayout, btnSmsCode,
                                                                                        btnConfirm, decodeView, etAlipayAccount,
                                                                                        etAlipayCode, etAlipayName, etBindPhone,
                                                                                        etInput, tvAllWithdraw, tvTips,
                                                                                        tvTotalMoney, titleBar, tvBroadcast
                                                                                    )
                                                                                    return binding.rootLayout
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the failing ID in package:type/entry form, so the exception
        // message names the missing view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    // 返回页头标题栏 JYTitleBar。
    override fun getReturnView(): JYTitleBar {
        return binding.withdrawHistoryTitleBar
    }

    /**
     * binding is read right after super.onCreate, so the layout must already have been built by
     * then.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This registration is paired with the unregister in onDestroy; onGoHomeEvent receives
        // events only between the two.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Each title bar text view is styled only when it is present; a null view is skipped.
        val titleTv = binding.withdrawHistoryTitleBar.tvTitle
        if (titleTv != null) {
            titleTv.setTypeface(null, Typeface.BOLD)
            titleTv.setTextColor(Color.parseColor("#333333"))
            titleTv.textSize = 18f
        }
        val rightTv = binding.withdrawHistoryTitleBar.tvRightText
        if (rightTv != null) {
            rightTv.setTextColor(Color.parseColor("#666666"))
            rightTv.textSize = 13f
            rightTv.text = "提现记录"
        }
        binding.withdrawHistoryTitleBar.setLeftImageViewOnClickListener {
            finish()
        }
        // 右侧为“提现记录”入口。
        binding.withdrawHistoryTitleBar.setRightTextViewOnClickListener {
            // The right text view opens WithdrawHistoryListActivity on top of this screen; this
            // screen stays open.
            startActivity(Intent(this, WithdrawHistoryListActivity::class.java))
        }
        // Assigning filters replaces any filters set in the layout, leaving DecimalInputFilter(0)
        // as the amount field's only filter.
        binding.etWithdrawAmount.filters =
            arrayOf<InputFilter>(DecimalInputFilter(0))
        // All three controls share onClick, which dispatches on v.id. tvWithdrawAll has ID
        // withdraw_cash_tv_all_withdraw and btnSmsCode has ID withdraw_cash_btn_alipay_code.
        binding.btnWithdrawConfirm.setOnClickListener(this)
        binding.tvWithdrawAll.setOnClickListener(this)
        binding.btnSmsCode.setOnClickListener(this)

        // 页面初始化加载余额信息。
        lifecycleScope.launch {
            // lifecycleScope cancels this coroutine when the activity is destroyed, so the load
            // does not outlive the screen.
            this@WithdrawCashActivity.fetchDepositInfo()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering only when registered keeps onDestroy balanced with the conditional
        // register in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Clicks on views whose IDs are not listed below fall through and are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.withdraw_cash_tv_all_withdraw -> {
                // 把全部余额填入提现金额。
                if (depositInfo != null && depositInfo!!.balance != null) {
                    // The balance string is copied into the field as it is; setText still passes
                    // it through the field's DecimalInputFilter.
                    binding.etWithdrawAmount.setText(depositInfo!!.balance)
                }
            }

            R.id.withdraw_cash_btn_alipay_code -> {
                // Because of trim, a phone field holding only spaces counts as empty.
                val phone = binding.etBindPhone.text.toString().trim()
                if (!TextUtils.isEmpty(phone)) {
                    addRefreshImage()
                    // The button is disabled before the request is launched, so further taps do
                    // nothing until something enables it again.
                    binding.btnSmsCode.isEnabled = false
                    lifecycleScope.launch {
                        this@WithdrawCashActivity.sendPhoneCode(phone)
                    }
                } else {
                    CommonUtils.showFormattedToast("手机号码不能为空")
                }
            }

            R.id.withdraw_cash_btn_confirm -> {
                // The fields are checked in this order: amount, etAlipayName, etAlipayAccount,
                // etAlipayCode, etBindPhone. Only the first empty field gets a toast, and nothing
                // is submitted.
                val qe = binding.etWithdrawAmount.text.toString().trim()
                if (TextUtils.isEmpty(qe)) {
                    CommonUtils.showFormattedToast("提现金额不能为空")
                } else {
                    val zhmc = binding.etAlipayName.text.toString().trim()
                    if (TextUtils.isEmpty(zhmc)) {
                        CommonUtils.showFormattedToast("支付宝名称不能为空")
                    } else {
                        val dlzh = binding.etAlipayAccount.text.toString().trim()
                        if (TextUtils.isEmpty(dlzh)) {
                            CommonUtils.showFormattedToast("支付宝帐号不能为空")
                        } else {
                            val yzm = binding.etAlipayCode.text.toString().trim()
                            if (TextUtils.isEmpty(yzm)) {
                                CommonUtils.showFormattedToast("验证码不能为空")
                            } else {
                                val qjh = binding.etBindPhone.text.toString().trim()
                                if (TextUtils.isEmpty(qjh)) {
                                    CommonUtils.showFormattedToast("手机号码不能为空")
                                } else if (depositInfo != null && !TextUtils.isEmpty(depositInfo!!.balance)) {
                                    // The branch condition has already checked that depositInfo
                                    // exists and that its balance is not empty.
                                    val ye = depositInfo!!.balance!!
                                    // Both strings are compared as doubles. A balance of "100.50"
                                    // against an amount of "120" gives 100.5 < 120, so 余额不足 is
                                    // shown. An amount equal to the balance passes.
                                    if (java.lang.Double.parseDouble(ye) < java.lang.Double.parseDouble(qe)) {
                                        CommonUtils.showFormattedToast("余额不足")
                                    } else {
                                        addRefreshImage()
                                        lifecycleScope.launch {
                                            // submitWithdraw receives its arguments in this order:
                                            // phone, code, amount, name, account.
                                            this@WithdrawCashActivity.submitWithdraw(qjh, yzm, qe, zhmc, dlzh)
                                        }
                                    }
                                } else {
                                    // Reached when every field is filled but depositInfo or its
                                    // balance is missing.
                                    CommonUtils.showFormattedToast("未获取到余额信息")
                                }
                            }
                        }
                    }
                }
            }

            R.id.withdraw_tv_broadcast -> {
                // 有公告时弹出提示对话框。
                if (depositInfo != null && !TextUtils.isEmpty(depositInfo!!.notice)) {
                    // The notice is read once here and used either as the dialog message or as the
                    // toast text.
                    val tishi = depositInfo!!.notice
                    // The dialog is built on the first tap and then reused; later taps only reset
                    // its message, title, button text and listener.
                    if (withdrawNoticeDialog == null) {
                        val builder = AlertDialogBuilder(this)
                        builder.themeResId = FrameworkR.style.BlackDialogStyle
                        builder.messageGravity = 0
                        withdrawNoticeDialog = builder.build()
                    }
                    val dialog = withdrawNoticeDialog
                    if (dialog != null) {
                        val dialogBuilder = dialog.builder
                        dialogBuilder.setMessage(tishi)
                        dialogBuilder.setTitle("温馨提示")
                        dialogBuilder.setPositiveText("我知道了")
                        dialogBuilder.positiveListener = ActivityClickHandler(this, dialog)
                        dialog.show()
                    } else {
                        // The toast is shown only if builder.build() returned null.
                        CommonUtils.showFormattedToast(tishi)
                    }
                }
            }
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so finish() runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoHomeEvent(event: GoHomeEvent) {
        finish()
    }
}
