/*
 * Shows the account page: it binds the layout, fills the balance, points and two price figures
 * with zero placeholders, then loads the real figures and the banner in two coroutines. onCreate,
 * getReturnView and showAccountInfo read binding, which only getLayout assigns, so getLayout must
 * have run before them. Between onCreate and onDestroy the page is registered on an event bus: a
 * ViewpagerEvent closes it and a JYRechargeEvent reloads the figures. Seven views share one click
 * listener class, told apart by an index from 0 to 6.
 */
package com.eldetra.app.jf.activity.account

import com.eldetra.app.jf.net.AccountService
import com.eldetra.app.jf.net.AdvService
import com.eldetra.app.jf.net.RetrofitHelper
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import app.util.CommonUtils
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.event.JYRechargeEvent
import com.eldetra.app.jf.event.ViewpagerEvent
import com.eldetra.app.jf.model.AccountMainModel
import com.eldetra.app.jf.widgets.JYLoadingView
import com.eldetra.app.jf.widgets.JYTitleBar
import com.eldetra.app.jf.widgets.banner.NineOneCommonBanner
import views.ViewFinder
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的账户
 */
class MyAccountMainActivity : BaseKotlinActivity() {
    var accountModel: AccountMainModel? = null


    /**
     * Set only in getLayout, holding the root and the fifteen child views in the order they are
     * passed there; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: com.google.android.material.search.FifteenViews

    override fun getLayout(): View {
        // Inflated with no parent, so the root's layout_ attributes from the XML are not turned
        // into LayoutParams here.
        val view = layoutInflater.inflate(R.layout.my_account_main_activity, null, false)
        // Binds every required child view; the id of the first missing one is reported
        var id = R.id.my_account_banner
        // Each lookup first stores its id, and a null result leaves run early, so id still names
        // the view that was not found when control reaches the throw; a view of the wrong type
        // throws ClassCastException instead.
        run {
            val banner = ViewFinder.findChildView(id, view) as NineOneCommonBanner? ?: return@run
            id = R.id.my_account_loading_view
            val loadingView = ViewFinder.findChildView(id, view) as JYLoadingView? ?: return@run
            id = R.id.my_account_rl_reconciliation
            val rlReconciliation = ViewFinder.findChildView(id, view) as RelativeLayout? ?: return@run
            id = R.id.my_account_sp
            val spView = ViewFinder.findChildView(id, view) as View? ?: return@run
            id = R.id.my_account_title_bar
            val titleBar = ViewFinder.findChildView(id, view) as JYTitleBar? ?: return@run
            id = R.id.my_account_tv_account_balance_price
            val tvAccountBalancePrice = ViewFinder.findChildView(id, view) as AppCompatTextView? ?: return@run
            id = R.id.my_account_tv_cash_detail
            val tvCashDetail = ViewFinder.findChildView(id, view) as TextView? ?: return@run
            id = R.id.my_account_tv_check_point
            val tvCheckPoint = ViewFinder.findChildView(id, view) as TextView? ?: return@run
            id = R.id.my_account_tv_cost_today
            val tvCostToday = ViewFinder.findChildView(id, view) as TextView? ?: return@run
            id = R.id.my_account_tv_cost_today_title
            // These title views are looked up only so that their absence stops binding; the
            // results are not kept.
            ViewFinder.findChildView(id, view) as TextView? ?: return@run
            id = R.id.my_account_tv_earn_today_title
            ViewFinder.findChildView(id, view) as TextView? ?: return@run
            id = R.id.my_account_tv_income_today
            val tvIncomeToday = ViewFinder.findChildView(id, view) as TextView? ?: return@run
            id = R.id.my_account_tv_point_detail
            val tvPointDetail = ViewFinder.findChildView(id, view) as TextView? ?: return@run
            id = R.id.my_account_tv_point_title
            ViewFinder.findChildView(id, view) as TextView? ?: return@run
            id = R.id.my_account_tv_recharge
            val tvRecharge = ViewFinder.findChildView(id, view) as TextView? ?: return@run
            id = R.id.my_account_tv_tip_title
            ViewFinder.findChildView(id, view) as TextView? ?: return@run
            id = R.id.my_account_tv_withdraw_cash
            val tvWithdrawCash = ViewFinder.findChildView(id, view) as TextView? ?: return@run
            id = R.id.text1
            val text1 = ViewFinder.findChildView(id, view) as TextView? ?: return@run
            id = R.id.text2
            val text2 = ViewFinder.findChildView(id, view) as TextView? ?: return@run
            // The layout's root must itself be a RelativeLayout, or this cast throws.
            val root = view as RelativeLayout
            binding = com.google.android.material.search.FifteenViews(
                root, tvCashDetail, spView, banner, loadingView, rlReconciliation, titleBar,
                tvAccountBalancePrice, tvCheckPoint, tvCostToday, tvIncomeToday,
                tvPointDetail, tvRecharge, tvWithdrawCash, text1, text2
            )
            // Returns from getLayout itself, out of the inline run block, so the throw below is
            // skipped once every view is found.
            return root
        }
        // getResourceName turns the failed id into its package:type/name form for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun getReturnView(): JYTitleBar =
        binding.f as JYTitleBar

    /**
     * A null model, or a null field, shows "0.00" for the three amounts and "0" for points; the
     * balance is built with different size arguments from the other two amounts.
     */
    fun showAccountInfo(model: AccountMainModel?) {
        (binding.g as AppCompatTextView).setText(CommonUtils.buildPriceSpan(model?.balance ?: "0.00", 18, 20, 16))
        (binding.k as TextView).setText(model?.point ?: "0")

        (binding.i as TextView).setText(CommonUtils.buildPriceSpan(model?.priceOut ?: "0.00", 18, 18, 14))
        (binding.j as TextView).setText(CommonUtils.buildPriceSpan(model?.priceIn ?: "0.00", 18, 18, 14))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so a destroyed activity is not left registered.
        app.event.EventBus.getDefault().register(this)
        showAccountInfo(null)
        (binding.d as JYLoadingView).visibility = View.VISIBLE
        // Figures and banner load in separate lifecycleScope coroutines, so neither waits on the
        // other and both are cancelled when the activity is destroyed.
        lifecycleScope.launch {
            MyAccountInfoLoader(this@MyAccountMainActivity).loadInfo()
        }
        lifecycleScope.launch {
            MyAccountBannerLoader(this@MyAccountMainActivity).loadBanners()
        }
        (binding.h as TextView).setOnClickListener(MyAccountClickListener(this, 0))
        (binding.e as RelativeLayout).setOnClickListener(MyAccountClickListener(this, 1))
        (binding.m as TextView).setOnClickListener(MyAccountClickListener(this, 2))
        (binding.l as TextView).setOnClickListener(MyAccountClickListener(this, 3))
        (binding.a as TextView).setOnClickListener(MyAccountClickListener(this, 4))
        (binding.n as TextView).setOnClickListener(MyAccountClickListener(this, 5))
        (binding.o as TextView).setOnClickListener(MyAccountClickListener(this, 6))
    }

    override fun onDestroy() {
        super.onDestroy()
        app.event.EventBus.getDefault().unregister(this)
    }


    /**
     * MAIN_ORDERED queues delivery on the main thread even when the event is posted from it, so
     * the poster never runs this handler inline.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEventMainThread(event: ViewpagerEvent) {
        // The event's contents are not read; receiving any ViewpagerEvent is enough.
        finish()
    }


    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRechargeEventMainThread(event: JYRechargeEvent?) {
        // A null event is ignored; otherwise a fresh loader fetches the figures again, without
        // resetting the placeholders or showing the loading view.
        if (null != event) {
            lifecycleScope.launch {
                MyAccountInfoLoader(this@MyAccountMainActivity).loadInfo()
            }
        }
    }



    /** The services the account page loads its banner and its figures from. */
    val advService: AdvService by lazy { RetrofitHelper.getService()!!.create(AdvService::class.java) }
    /**
     * Built on first access and reused for this activity instance; a null from
     * RetrofitHelper.getService() throws NullPointerException at that first access.
     */
    val accountService: AccountService by lazy { RetrofitHelper.getService()!!.create(AccountService::class.java) }
}
