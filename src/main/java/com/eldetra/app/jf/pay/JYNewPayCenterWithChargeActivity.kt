/*
 * Runs a payment checkout screen: it shows the amount due and an optional handling fee, lists the
 * payment methods taken from the saved app config, and starts an Alipay, WeChat,
 * alipay_union_chinaums, wxpay_union_chinaums or balance payment for the chosen row.
 * setContentView builds the binding and init registers the screen with EventBus. Each onResume
 * refetches the account, and refreshPayView reads the launch extras, computes totalPayAmount and
 * builds or refreshes the adapter rows. A confirm click branches on the selected row's payType and
 * on fromWhere to a pay request, a mini program launch or the password dialog, and network results
 * return on the main thread to PayResponseCallback or ChargeResultCallback. Alipay orders run
 * PayTask on a worker thread and post the result to handler as message 1, while WeChat outcomes
 * arrive as EventBus events; success paths open a success screen chosen by fromWhere.
 */
package com.eldetra.app.jf.pay

import dialogs.BottomDialog
import androidx.core.content.ContextCompat
import views.ViewFinder
import span.TextSpanStyle
import app.typesystem.TaggedLogger
import app.dispatch4.DispatchRunnable
import pay.center.callbacks.ActivityHolder
import pay.center.callbacks.ChangeBalanceDialogListener
import pay.center.callbacks.ChargeResultCallback
import pay.center.callbacks.PayItemClickListener
import pay.center.callbacks.PayResponseCallback
import pay.center.callbacks.ActivityMessageHandler
import app.util.CallbackObserver
import app.util.CommonUtils
import app.util.MoneyUtil
import androidx.appcompat.widget.SharedHolder
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.roughSketch.activity.PaySketchVipSuccessActivity
import com.eldetra.app.jf.base.JYBaseActivity
import com.eldetra.app.jf.bean.PayCenterModel
import com.eldetra.app.jf.bean.PayForVipInfo
import com.eldetra.app.jf.bean.WXPayBean
import com.eldetra.app.jf.event.FromLiveGoodsEvent
import com.eldetra.app.jf.event.WxEntryMiniPayEvent
import com.eldetra.app.jf.event.WxPayResultEvent
import com.eldetra.app.jf.model.AccountMainModel
import com.eldetra.app.jf.model.AppConfigModel
import com.eldetra.app.jf.net.AccountService
import com.eldetra.app.jf.net.ApiResponse
import com.eldetra.app.jf.net.PayService
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.net.UserService
import com.eldetra.app.jf.pay.adapter.JYNewPayWithChargeCenterAdapter
import com.eldetra.app.jf.pay.dialog.ChangeBalanceDialog
import com.eldetra.app.jf.pay.dialog.WxpayRechargeDialog
import com.eldetra.app.jf.widgets.BottomDialogDismissListener
import com.eldetra.app.jf.widgets.JYTitleBar
import com.eldetra.app.jf.widgets.PasswordConfirmListener
import com.eldetra.app.jf.widgets.ConfirmEditorActionListener
import com.eldetra.app.jf.widgets.PayParams
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.GsonUtils
import com.google.android.material.search.FifteenViews
import com.evvevik.app.framework.R as FrameworkR
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import app.event.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.install.AppInstallUtils

class JYNewPayCenterWithChargeActivity : JYBaseActivity(), View.OnClickListener {
    /**
     * Assigned once in setContentView. Code that can run before then guards with
     * ::binding.isInitialized, because reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FifteenViews
    /**
     * Stays null until the first refreshPayView run. That method treats null as the signal to
     * build payItems from the config and a non-null adapter as the signal to only refresh the
     * balance rows.
     */
    @JvmField var payAdapter: JYNewPayWithChargeCenterAdapter? = null
    @JvmField var accountInfo: AccountMainModel? = null
    @JvmField var vipPriceInfo: PayForVipInfo.VipPriceInfo? = null
    @JvmField var roughSketchVipType: String? = null
    /**
     * Read from the is_quality_store extra. 0 charges the percentage fee on prices above 5, any
     * other value makes that fee 0.00, and exactly 1 also hides the fee row.
     */
    var isQualityStore: Int = 0
    /**
     * Parsed lazily by refreshPayView from the sp_main_config string in MMKV. The
     * wxpay_union_chinaums branch of onClick dereferences it with !!, so it must be loaded before
     * that click.
     */
    var appConfig: AppConfigModel? = null
    /**
     * The row the confirm click acts on; while it is null the click only shows a choose-a-method
     * toast.
     */
    @JvmField var selectedPayCenterModel: PayCenterModel? = null
    @JvmField var wxpayRechargeDialog: WxpayRechargeDialog? = null //充值dialog
    /**
     * Handed to the adapter through setNewData on the first build. Later refreshes change its
     * entries in place and call notifyItemChanged instead of rebuilding the list.
     */
    @JvmField val payItems = ArrayList<PayCenterModel>()
    @JvmField var picId: String? = ""
    var poundageRatePercent: String? = "" //手续费百分比
    /**
     * Rate string copied from appConfig when a fee applies, otherwise set to "". It is stored as
     * the charge of every row built afterwards.
     */
    @JvmField var poundageRate: String? = ""
    /**
     * Kept as decimal text because refreshPayView passes it to BigDecimal when computing
     * balanceEnough. With the "0.00" default, any positive price counts as not covered.
     */
    @JvmField var balance: String? = "0.00"
    @JvmField var payPrice: String? = "0.00"
    /**
     * Passed unchanged as the amount argument of the Alipay, WeChat and alipay_union requests.
     * requestAccountInfo resets it to "0.00" on each fetch.
     */
    @JvmField var balancePayAmount: String? = "0.00"
    /**
     * Sum of payPrice, the handling fee and the price argument of refreshPayView, written as text
     * into the large amount span.
     */
    @JvmField var totalPayAmount: String? = "0.00"
    @JvmField var orderId: String? = ""
    var poundageRateNote: String? = ""
    /**
     * True when payPrice is at most balance. It decides whether rows whose name contains "余额" can
     * be clicked.
     */
    var balanceEnough = true
    /**
     * Overwritten from intent_from_where by refreshPayView, with -1 when the extra is absent. It
     * selects the request type, the success screen and whether RESULT_OK is reported.
     */
    @JvmField var fromWhere: Int = 0
    var unusedFlag = -1
    /**
     * Constructed while the activity is being built on the main thread, so the Handler uses the
     * main Looper and messages sent from the Alipay worker thread are handled on the UI thread.
     */
    val handler = Handler(ActivityMessageHandler(this))
    @JvmField var fromSource: String? = ""
    /**
     * Built on the first showPayPswdDialog call and reused by later calls; onDestroy dismisses it.
     */
    @JvmField var payPswdDialog: BottomDialog? = null
    /**
     * Checked with AppInstallUtils before an alipay_union_chinaums payment. When the component is
     * not available the user gets an install prompt and no request is sent.
     */
    val alipayLoginComponent =
        ComponentName("com.eg.android.AlipayGphone", "com.eg.android.AlipayGphone.AlipayLogin")
    /**
     * Both services are created when the activity is constructed. userService serves the
     * alipay_union pay parameters and the payment password check.
     */
    val userService =
        RetrofitHelper.getService().create(UserService::class.java)
    val accountService =
        RetrofitHelper.getService().create(AccountService::class.java)

    /**
     * EventBus picks this handler by its FromLiveGoodsEvent parameter type, and MAIN_ORDERED
     * queues delivery on the main thread. Only an event whose from-where value equals this
     * instance's fromWhere closes the screen; an instance started with a different fromWhere stays
     * open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun LiveGoodsEvent(fromLiveGoodsEvent: FromLiveGoodsEvent?) {
        fromLiveGoodsEvent?.let {
            if (it.getFromWhereActivity() == fromWhere) {
                finish()
            }

        }
    }

    override fun getBottomInsetView(): View {
        return binding.d as Button
    }

    override fun getReturnView(): View {
        return binding.f as JYTitleBar
    }

    /**
     * Registration is guarded because EventBus throws when the same subscriber registers twice.
     * Passing true registers the fragment callbacks recursively, so fragments nested below
     * supportFragmentManager are reported as well as top-level ones such as ChangeBalanceDialog.
     */
    override fun init(savedInstanceState: Bundle?) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        supportFragmentManager.registerFragmentLifecycleCallbacks(ChangeBalanceDialogListener(this), true)
    }

    override fun findViews() {}
    /**
     * Any child activity that returns RESULT_OK closes this screen whatever the requestCode. Only
     * fromWhere 112 passes RESULT_OK on to its own caller, and other result codes leave the screen
     * open.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (fromWhere == 112) {
                setResult(Activity.RESULT_OK)
            }
            finish()
        }
    }

    /**
     * The wxpay_union_chinaums case disables the button before the null and login checks run. The
     * payType then picks the branch. For alipay and wxpay, fromWhere picks the request: 111 sends
     * plusVip with the vip id, 113 sends pictureVip with roughSketchVipType, 114 sends pictureDown
     * with picId, and any other value goes through dispatchPay with orderId.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.iv_titleBar_left_img) {
            finish()
        } else if (v.id == R.id.pay_center_btn_confirm) {
            //如果点击了确定按钮
            val payCenterModel = selectedPayCenterModel
            //先判断选择的支付方式
            if (payCenterModel != null && payCenterModel.payType != null && payCenterModel.payType == "wxpay_union_chinaums") {
                (binding.d as Button).isEnabled = false
            }
            if (payCenterModel == null) {
                CommonUtils.showToast("请选择支付方式")
                return
            }
            // The login check runs after the method check, so a user with no method selected sees
            // the method prompt first.
            val mAccount = JFApplication.getInstance().account
            if (mAccount == null) {
                CommonUtils.showToastNormal("您还未登录")
                return
            }
            if (TextUtils.equals(
                    "alipay",
                    payCenterModel.payType
                )
            ) {
                if (fromWhere == 111 //如果是购买会员
                ) {
                    if (vipPriceInfo == null || TextUtils.isEmpty(
                            vipPriceInfo!!.id
                        )
                    ) {
                        CommonUtils.showToast("请选择你要支付 会员套餐!!!")
                        return
                    }
                    requestAlipayPay("plusVip", vipPriceInfo!!.id, balancePayAmount)
                } else if (fromWhere == 113) {
                    if (!TextUtils.isEmpty(roughSketchVipType)) {
                        requestAlipayPay(
                            "pictureVip",
                            roughSketchVipType,
                            balancePayAmount
                        )
                    } else {
                        CommonUtils.showToast("请选择你要支付 会员套餐!!!")
                    }
                } else if (fromWhere == 114) {
                    if (!TextUtils.isEmpty(picId)) {
                        requestAlipayPay("pictureDown", picId, balancePayAmount)
                    } else {
                        CommonUtils.showToast("支付失败，请退回重试！")
                    }
                } else {
                    dispatchPay("alipay", orderId, "", fromSource, balancePayAmount)
                }
            } else if (TextUtils.equals(
                    "wxpay",
                    payCenterModel.payType
                )
            ) {
                if (fromWhere == 111) {
                    if (vipPriceInfo == null || TextUtils.isEmpty(vipPriceInfo!!.id)) {
                        CommonUtils.showToast("请选择你要支付 会员套餐!!!")
                        return
                    }
                    requestWxPay("plusVip", vipPriceInfo!!.id, balancePayAmount)
                } else if (fromWhere == 113) {
                    if (!TextUtils.isEmpty(roughSketchVipType)) {
                        requestWxPay(
                            "pictureVip",
                            roughSketchVipType,
                            balancePayAmount
                        )
                    } else {
                        CommonUtils.showToast("请选择你要支付 会员套餐!!!")
                    }
                } else if (fromWhere == 114) {
                    if (!TextUtils.isEmpty(picId)) {
                        requestWxPay("pictureDown", picId, balancePayAmount)
                    } else {
                        CommonUtils.showToast("支付失败，请退回重试！")
                    }
                } else {
                    dispatchPay("wxpay", orderId, "", fromSource, balancePayAmount)
                }
            } else if (TextUtils.equals(
                    "prepay",
                    payCenterModel.payType
                )
            ) { //余额支付
                val model = accountInfo
                // Refuses the balance payment when accountInfo is absent or carries an empty
                // balance string.
                if (model == null || TextUtils.isEmpty(model.balance)) {
                    CommonUtils.showToast("余额获取失败,请稍后重试或使用其他方式付款")
                    return
                }
                // Example: with balance "50.00" and payPrice "30.00", isPaypsd "1" opens the
                // password dialog and any other isPaypsd opens ChangeBalanceDialog. With balance
                // "20.00" against the same price, the password dialog opens.
                if (MoneyUtil.isGreaterOrEqual(
                        model.balance,
                        payPrice
                    )
                ) {
                    if (!TextUtils.isEmpty(model.isPaypsd) && TextUtils.equals(
                            "1",
                            model.isPaypsd
                        )
                    ) {
                        showPayPswdDialog()
                    } else {
                        ChangeBalanceDialog().show(supportFragmentManager, null)
                    }
                } else {
                    showPayPswdDialog()
                }
            } else if (payCenterModel.payType == "alipay_union_chinaums") {
                // When mContext is null the install check is skipped and dispatchPay runs directly
                // with "alipay_union".
                if (mContext != null && !AppInstallUtils.isComponentAvailable(
                        mContext,
                        alipayLoginComponent
                    )
                ) {
                    CommonUtils.showToast("请先安装支付宝")
                } else dispatchPay(
                    "alipay_union",
                    orderId,
                    "",
                    fromSource,
                    balancePayAmount
                )
            } else if (payCenterModel.payType == "wxpay_union_chinaums") {
                val componentName = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
                //判断是否安装微信软件
                if (!AppInstallUtils.isComponentAvailable(this, componentName)) {
                    CommonUtils.showToastNormal("未安装微信")
                    (binding.d as Button).isEnabled = true
                    return
                }
                // Sends one mini program launch request for each pay_type entry whose name
                // contains "银联微信". If no entry matches, no request is sent.
                for (i in 0 until appConfig!!.pay_type.size) {
                    if (appConfig!!.pay_type[i].name.contains("银联微信")) {
                        val IWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
                        val req = WXLaunchMiniProgram.Req()
                        req.userName = appConfig!!.pay_type[i].url_id // 填小程序原始id
                        // For fromWhere 114 with no order id, the key_pic_id extra is stored into
                        // the orderId field, so later clicks reuse it.
                        if (TextUtils.isEmpty(orderId) && fromWhere == 114
                        ) {
                            //订单号为空时取intent中的pic_id
                            orderId = this.intent.getStringExtra("key_pic_id")
                        }
                        // Example: url "pages/pay", fromSource "order" and orderId "A1" give
                        // "pages/pay?type=order&ids=A1&token=" followed by the account's access
                        // token. The !! requires a logged-in account, which the login check above
                        // already ensured.
                        req.path =
                            appConfig!!.pay_type[i].url + "?type=" + fromSource + "&ids=" + orderId + "&token=" + JFApplication.getInstance().account!!.access_token
                        req.miniprogramType = 0 // 可选打开 开发版，体验版和正式版
                        IWXAPI.sendReq(req)
                        (binding.d as Button).isEnabled = true
                    }
                }
            } else {
                CommonUtils.showToastNormal("请选择一种支付方式")
            }
        }
    }

    /**
     * Unregistering stops EventBus from holding and calling a destroyed activity, and dismissing
     * the dialog avoids leaking its window. An exception from either step is printed and
     * swallowed.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
            if (payPswdDialog != null) {
                payPswdDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Refetches account data on every resume, including the return from an external payment app.
     * requestAccountInfo also resets balancePayAmount.
     */
    override fun onResume() {
        super.onResume()
        requestAccountInfo()
    }

    override fun onActivityPageStart() {}
    override fun onActivityPageEnd() {}

    /**
     * Acts only on a non-null event that reports success, so failures are ignored here. Success
     * opens the success screen for fromWhere (picId for 114, the sketch screen for 113, the
     * generic one otherwise), reports RESULT_OK for 112 and 114, and finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onWxPayResultMainThread(event: WxPayResultEvent?) {
        if (null != event && event.isWxPaySuccess) {
            dismissLoadingDialog()
            if (::binding.isInitialized) (binding.d as Button).isEnabled = true
            if (fromWhere == 114
            ) {
                JYPaySuccessActivity.startWithId(mContext, fromWhere, picId)
            } else if (fromWhere == 113) {
                mContext.startActivity(Intent(this@JYNewPayCenterWithChargeActivity, PaySketchVipSuccessActivity::class.java))
            } else {
                JYPaySuccessActivity.start(fromWhere, mContext)
            }
            if (fromWhere == 112 || fromWhere == 114) {
                setResult(Activity.RESULT_OK)
            }
            finish()
        }
    }

    //支付相关
    fun requestAlipayPay(type: String?, key_course_id: String?, balancePayAmount: String?) {
        // An empty type is refused with a toast. The !! on type and key_course_id depends on the
        // callers: onClick checks the ids first, and dispatchPay passes a non-null type and a
        // non-empty orderId. The response reaches PayResponseCallback with tag 3 on the main
        // thread.
        if (TextUtils.isEmpty(type)) {
            CommonUtils.showToast("请选择你要支付 会员套餐!!!")
            return
        }
        if (::binding.isInitialized) (binding.d as Button).isEnabled = false
        showLoadingDialog()
        if (::binding.isInitialized) (binding.d as Button).isEnabled = false
        val observable = RetrofitHelper.getService().create(PayService::class.java)
            .requestPayAlipay(type!!, key_course_id!!, "0", balancePayAmount)
        val rxPayCallback = PayResponseCallback(this, 3)
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackObserver(rxPayCallback))
    }

    /**
     * The loading dialog is shown before the login check, so the not-logged-in path must dismiss
     * it itself. Otherwise the dialog stays up until later code dismisses it; refreshPayView ends
     * with dismissLoadingDialog.
     */
    fun requestAccountInfo() {
        showLoadingDialog()
        balancePayAmount = "0.00"
        val account = JFApplication.getInstance().account
        if (account == null) {
            dismissLoadingDialog()
            return
        }
        val observable: Observable<ApiResponse<AccountMainModel>> = accountService.getAccountInfo()
        val rxPayCallback = PayResponseCallback(this, 0)
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackObserver(rxPayCallback))
    }

    /**
     * An empty key_course_id is refused before any UI change. A null or empty password is sent as
     * "", and the response reaches PayResponseCallback with tag 4.
     */
    fun requestBalancePay(type: String?, key_course_id: String?, key_course_pwd: String?) {
        var password = key_course_pwd
        if (TextUtils.isEmpty(key_course_id)) {
            CommonUtils.showToast("请选择你要支付 会员套餐!!!")
            return
        }
        if (::binding.isInitialized) (binding.d as Button).isEnabled = false
        if (TextUtils.isEmpty(password)) {
            password = ""
        }
        showLoadingDialog()
        if (::binding.isInitialized) (binding.d as Button).isEnabled = false
        val finalPassword = if (!CommonUtils.isEmptyText(password)) password else ""
        val observable =
            RetrofitHelper.getService().create(PayService::class.java)
                .requestBalancePay(type, key_course_id, finalPassword)
        val rxPayCallback = PayResponseCallback(this, 4)
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackObserver(rxPayCallback))
    }

    /**
     * Inflates without a parent and looks up each required child in a fixed order. The first null
     * lookup drops out of the nesting with id still holding that child's id, so the thrown
     * NullPointerException names the missing resource. The root must be a RelativeLayout or the
     * cast throws. On success this method sets the content view itself and returns 0.
     */
    override fun setContentView(): Int {
        val inflate: View =
            layoutInflater.inflate(R.layout.activity_new_pay_center_with_charge, null, false)
        var id: Int = R.id.adapter_item_new_pay_center
        val iv_adapter_item_new_pay_center = ViewFinder.findChildViewById(id, inflate) as ImageView?
        if (iv_adapter_item_new_pay_center != null) {
            id = R.id.adapter_tv_item_new_pay_way_name
            val tv_adapter_item_new_pay_way_name = ViewFinder.findChildViewById(id, inflate) as TextView?
            if (tv_adapter_item_new_pay_way_name != null) {
                id = R.id.deliverselft_list
                val cf_id_deliverselft_list = ViewFinder.findChildViewById(id, inflate) as CardView?
                if (cf_id_deliverselft_list != null) {
                    id = R.id.pay_center_btn_confirm
                    val pay_btn = ViewFinder.findChildViewById(id, inflate) as Button?
                    if (pay_btn != null) {
                        id = R.id.pay_center_ll_price_container
                        val ll_pay_center_price_container = ViewFinder.findChildViewById(id, inflate) as LinearLayout?
                        if (ll_pay_center_price_container != null) {
                            id = R.id.pay_center_ll_price_need_pay
                            val cl_pay_center_need_pay = ViewFinder.findChildViewById(id, inflate) as ConstraintLayout?
                            if (cl_pay_center_need_pay != null) {
                                id = R.id.pay_center_recyclerview
                                val rv_pay_center_pay_way: RecyclerView? = ViewFinder.findChildViewById(id, inflate) as RecyclerView?
                                if (rv_pay_center_pay_way != null) {
                                    id = R.id.pay_center_title_bar
                                    val jyTitleBar = ViewFinder.findChildViewById(id, inflate) as JYTitleBar?
                                    if (jyTitleBar != null) {
                                        id = R.id.pay_center_tv_charge_tip
                                        val tv_pay_center_charge_tip = ViewFinder.findChildViewById(id, inflate) as TextView?
                                        if (tv_pay_center_charge_tip != null) {
                                            id = R.id.pay_center_tv_left_need_pay
                                            val tv_pay_center_left_need_pay = ViewFinder.findChildViewById(id, inflate) as TextView?
                                            if (tv_pay_center_left_need_pay != null) {
                                                id = R.id.pay_center_tv_left_order_balance
                                                val tv_pay_center_left_order_balance = ViewFinder.findChildViewById(id, inflate) as TextView?
                                                if (tv_pay_center_left_order_balance != null) {
                                                    id = R.id.pay_center_tv_left_order_balance_value
                                                    val tv_pay_center_left_order_balance_value = ViewFinder.findChildViewById(id, inflate) as TextView?
                                                    if (tv_pay_center_left_order_balance_value != null) {
                                                        id = R.id.pay_center_tv_left_order_charge
                                                        val tv_pay_center_left_order_charge = ViewFinder.findChildViewById(id, inflate) as TextView?
                                                        if (tv_pay_center_left_order_charge != null) {
                                                            id = R.id.pay_center_tv_left_order_charge_value
                                                            val tv_pay_center_left_order_charge_value = ViewFinder.findChildViewById(id, inflate) as TextView?
                                                            if (tv_pay_center_left_order_charge_value != null) {
                                                                id = R.id.pay_center_tv_left_order_money
                                                                val tv_pay_center_left_order_money = ViewFinder.findChildViewById(id, inflate) as TextView?
                                                                if (tv_pay_center_left_order_money != null) {
                                                                    id = R.id.pay_center_tv_left_order_pay_value
                                                                    val tv_pay_center_left_order_pay_value = ViewFinder.findChildViewById(id, inflate) as TextView?
                                                                    if (tv_pay_center_left_order_pay_value != null) {
                                                                        id = R.id.pay_center_tv_pay_title
                                                                        val tv_pay_center_pay_title = ViewFinder.findChildViewById(id, inflate) as TextView?
                                                                        if (tv_pay_center_pay_title != null) {
                                                                            id = R.id.set_pass
                                                                            val tv_set_pass = ViewFinder.findChildViewById(id, inflate) as Button?
                                                                            if (tv_set_pass != null) {
                                                                                val rootView: RelativeLayout = inflate as RelativeLayout
                                                                                binding = FifteenViews(
                                                                                    rootView,
                                                                                    tv_adapter_item_new_pay_way_name,
                                                                                    cf_id_deliverselft_list,
                                                                                    iv_adapter_item_new_pay_center,
                                                                                    pay_btn,
                                                                                    rv_pay_center_pay_way,
                                                                                    jyTitleBar,
                                                                                    tv_pay_center_charge_tip,
                                                                                    tv_pay_center_left_need_pay,
                                                                                    tv_pay_center_left_order_balance,
                                                                                    tv_pay_center_left_order_balance_value,
                                                                                    tv_pay_center_left_order_charge,
                                                                                    tv_pay_center_left_order_charge_value,
                                                                                    tv_pay_center_left_order_money,
                                                                                    tv_pay_center_left_order_pay_value,
                                                                                    tv_set_pass
                                                                                )
                                                                                setContentView(rootView)
                                                                                return 0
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
        val name: String = inflate.getResources().getResourceName(id)
        throw java.lang.NullPointerException("Missing required view with ID: ".plus(name))
    }

    /**
     * Sends both the title bar's left image and the Button in binding.d to onClick, which tells
     * them apart by view id.
     */
    override fun setViewListener() {
        (binding.f as JYTitleBar).setLeftImageViewOnClickListener(this)
        (binding.d as Button).setOnClickListener(this)
    }

    /**
     * Branches on paywayType: alipay and wxpay reuse requestAlipayPay and requestWxPay with
     * orderId as the key, alipay_union asks userService for pay parameters on the "alipay" channel
     * with callback tag 2, and prepay verifies the password first. An empty orderId is refused
     * before the button is touched, and an unknown paywayType sends no request.
     */
    fun dispatchPay(
        paywayType: String,
        orderId: String?,
        password: String?,
        fromSource: String?,
        balancePayAmount: String?
    ) {
        if (TextUtils.isEmpty(orderId)) {
            CommonUtils.showToast("支付单号不存在!!")
            return
        }
        if (::binding.isInitialized) (binding.d as Button).isEnabled = false
        // TextUtils.isEmpty covers null, so type is never null below and the !! in the
        // alipay_union branch holds.
        val type = if (TextUtils.isEmpty(fromSource)) "" else fromSource
        //如果是支付宝
        if (TextUtils.equals(paywayType, "alipay")) {
            requestAlipayPay(type, orderId, balancePayAmount)
        } else if (TextUtils.equals(
                paywayType,
                "wxpay"
            )
        ) {
            requestWxPay(type, orderId, balancePayAmount)
        } else if (TextUtils.equals(
                paywayType,
                "alipay_union"
            )
        ) {
            // balancePayAmount!! needs a non-null amount; the field starts at "0.00" and
            // requestAccountInfo resets it to that value.
            userService.getPayParams(type!!, orderId!!, balancePayAmount!!, "alipay")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    CallbackObserver(
                        PayResponseCallback(
                            this,
                            2
                        )
                    )
                )
        } else if (TextUtils.equals(
                paywayType,
                "prepay"
            )
        ) {
            verifyPayPswdAndPay(type, orderId, password)
        }
    }

    /**
     * Shares its name with the other LiveGoodsEvent handler, and EventBus tells the two apart by
     * parameter type. The event's content is not read. If a fragment tagged "wxpayRecharge" exists
     * it is dismissed, and in both branches the success screen for fromWhere opens and the
     * activity finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun LiveGoodsEvent(wxEntryMiniPayEvent: WxEntryMiniPayEvent?) {
        val fragment = supportFragmentManager.findFragmentByTag("wxpayRecharge")
        if (fragment != null) {
            (fragment as WxpayRechargeDialog).dismiss()
            JYPaySuccessActivity.start(fromWhere, mContext)
            finish()
        } else {
            JYPaySuccessActivity.start(fromWhere, mContext)
            finish()
        }
    }

    /**
     * An empty key_course_id is refused. type!! depends on callers passing either a literal or
     * dispatchPay's non-null type, and the response reaches PayResponseCallback with tag 1.
     */
    fun requestWxPay(type: String?, key_course_id: String?, balancePayAmount: String?) {
        if (TextUtils.isEmpty(key_course_id)) {
            CommonUtils.showToast("支付失败，请退出重试")
            return
        }
        if (::binding.isInitialized) (binding.d as Button).isEnabled = false
        showLoadingDialog()
        if (::binding.isInitialized) (binding.d as Button).isEnabled = false
        val observable: Observable<ApiResponse<WXPayBean>> =
            RetrofitHelper.getService().create(PayService::class.java)
                .requestPayWxpay(type!!, key_course_id!!, "0", balancePayAmount)
        val rxPayCallback = PayResponseCallback(
            this,
            1
        )
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackObserver(rxPayCallback))
    }

    /**
     * Builds the dialog only on the first call, and later calls show the cached instance. The
     * PayParams and listeners from that first build therefore stay in place for the rest of the
     * activity's life.
     */
    fun showPayPswdDialog() {
        if (payPswdDialog == null) {
            val payParams = PayParams()
            payParams.activity = this
            payParams.sceneCode = FrameworkR.style.BlackDialogStyle
            payParams.payMode = R.layout.activity_pay_pswd
            payParams.payCallback = ActivityHolder(this)
            payParams.chargeCallback = ActivityHolder(this)
            payParams.isPaying = true
            val inflater = getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
            payPswdDialog = BottomDialog(this, payParams.sceneCode, 1)
            val view = inflater.inflate(payParams.payMode, null)
            val et_pswd = view.findViewById<EditText>(R.id.et_pswd)
            val pswd_finish = view.findViewById<TextView>(R.id.pswd_finish)
            view.findViewById<View>(R.id.pay_pswd_close).setOnClickListener(
                BottomDialogDismissListener(
                    payPswdDialog!!
                )
            )
            // The finish button and the keyboard action both confirm through the same PayParams
            // and EditText; the keyboard listener also gets the dialog.
            pswd_finish.setOnClickListener(PasswordConfirmListener(payParams, et_pswd))
            et_pswd.setOnEditorActionListener(
                ConfirmEditorActionListener(
                    payParams,
                    et_pswd,
                    payPswdDialog!!
                )
            )
            payPswdDialog!!.setContentView(view)
            // isPaying is set to true above, so the dialog can be cancelled with back and by
            // touching outside it.
            payPswdDialog!!.setCancelable(payParams.isPaying)
            if (payParams.isPaying) {
                payPswdDialog!!.setCanceledOnTouchOutside(payParams.isPaying)
            }

            // 宽度设为屏宽的80%
            val metrics = DisplayMetrics()
            val window: Window = payPswdDialog!!.window!!
            window
                .getWindowManager().getDefaultDisplay().getMetrics(metrics)
            // Example: on a display 1080 pixels wide the dialog width becomes (1080 * 0.8).toInt()
            // = 864 pixels.
            window
                .getAttributes().width = (metrics.widthPixels * 0.8).toInt()
        }
        payPswdDialog!!.show()
    }

    fun verifyPayPswdAndPay(type: String?, key_course_id: String?, password: String?) {
        // password!! requires a non-null password. Only the hex text from CommonUtils.hashToHex is
        // sent for verification, while ChargeResultCallback receives type, key_course_id and the
        // plain password.
        val psw = CommonUtils.hashToHex(password!!)
        userService.verifyPaymentPassword(psw).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackObserver(ChargeResultCallback(this, type, key_course_id, password)))
    }

    /**
     * These helpers take the activity as a parameter and read or write its fields directly;
     * JvmStatic makes them callable as static methods from Java.
     */
    companion object {
        // 在子线程中调起支付宝, 支付结果交给handler处理
        @JvmStatic
        fun runAlipayTask(activity: JYNewPayCenterWithChargeActivity, orderInfo: String?) {
            // payV2 blocks until the Alipay flow returns, so this method must run off the main
            // thread.
            val alipay = PayTask(activity.mActivity)
            val resultMap: Map<String, String> =
                alipay.payV2(orderInfo, true)

            // what = 1 is the only code handleAlipayResult acts on, and the result map travels in
            // obj.
            val a_msg = Message()
            a_msg.what = 1
            a_msg.obj = resultMap
            activity.handler.sendMessage(a_msg)
        }

        @JvmStatic
        fun handleAlipayResult(activity: JYNewPayCenterWithChargeActivity, msg: Message) {
            // Messages with any other what value are ignored.
            when (msg.what) {
                1 -> {
                    val resultMap = msg.obj as Map<String, String>?
                    var resultStatus: String? = null
                    if (resultMap != null) {
                        // Only resultStatus affects the outcome below.
                        for (key in resultMap.keys) {
                            if (TextUtils.equals(key, "resultStatus")) {
                                resultStatus = resultMap[key]
                            } else if (TextUtils.equals(key, "result")) {
                                val openId = resultMap[key]
                            } else if (TextUtils.equals(key, "memo")) {
                                val memo = resultMap[key]
                            }
                        }
                    }
                    // Example: resultStatus "9000" with fromWhere 112 starts JYPaySuccessActivity
                    // with 112, sets RESULT_OK and finishes. "8000" and "6001" only show a toast
                    // and leave the screen open, and so does a missing or other status, which
                    // shows the generic failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //activity可能已被finish,判断一下再跳转下一个界面
                        val mContext: Context? = activity.mContext
                        if (mContext != null) {
                            if (activity.fromWhere == 114
                            ) {
                                activity.setResult(Activity.RESULT_OK)
                                JYPaySuccessActivity.startWithId(
                                    activity.mContext,
                                    activity.fromWhere,
                                    activity.picId
                                )
                            } else if (activity.fromWhere == 115) {
                                // For 115 the success screen is started with the fixed value 30
                                // rather than fromWhere.
                                JYPaySuccessActivity.start(30, mContext)
                                activity.finish()
                            } else if (activity.fromWhere == 113) {
                                activity.setResult(Activity.RESULT_OK)
                                activity.mContext.startActivity(
                                    Intent(
                                        activity,
                                        PaySketchVipSuccessActivity::class.java
                                    )
                                )
                            } else {
                                JYPaySuccessActivity.start(activity.fromWhere, mContext)
                            }
                            // 112 and 114 report RESULT_OK (114 already set it above), and every
                            // 9000 branch then finishes.
                            if (activity.fromWhere == 112 || activity.fromWhere == 114
                            ) {
                                activity.setResult(Activity.RESULT_OK)
                            }
                            activity.finish()
                        }
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        CommonUtils.showToast("支付结果确认中")
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        CommonUtils.showToast("取消支付.")
                    } else {
                        CommonUtils.showToast("支付失败")
                    }
                }
                else -> {  }
            }
        }

        @JvmStatic
        fun startAlipayFromResponse(activity: JYNewPayCenterWithChargeActivity, responseString: String?) {
            // Dismisses the loading dialog and re-enables the button before parsing. The order
            // string is the "data" field of the response JSON, and it is handed with the activity
            // to DispatchRunnable on a new thread. A JSONException shows the system error toast.
            activity.dismissLoadingDialog()
            try {
                if (activity::binding.isInitialized)
                    (activity.binding.d as Button).isEnabled = true
                val payNo = JSON.parseObject(responseString).getString("data")
                if (payNo == null || TextUtils.isEmpty(payNo)) {
                    CommonUtils.showToastNormal("支付失败")
                    CommonUtils.logErrorArgs("JYNewPayCenterActivity", "alipaybean == null || alipaybean.getdata() == null ")
                    return
                }
                // PayTask is created from mActivity in runAlipayTask, so a null mActivity stops
                // here with a log entry and a toast.
                if (activity.mActivity == null) {
                    TaggedLogger.ErrorLogger.log(
                        6,
                        null,
                        "NewPay  mActivity == null"
                    )
                    CommonUtils.showToast("启动支付宝失败,请重新进入支付界面进行支付!")
                    return
                }
                Thread(DispatchRunnable(1, activity, payNo)).start()
            } catch (e: JSONException) {
                e.printStackTrace()
                if (activity::binding.isInitialized) (activity.binding.d as Button).isEnabled = true
                CommonUtils.showStringResToast(R.string.system_error)
            }
        }

        //重新刷新支付view,传递过来的价格
        @JvmStatic
        fun refreshPayView(activity: JYNewPayCenterWithChargeActivity, price: String?) {
            // Re-reads every launch extra on each call. Values changed elsewhere, such as the
            // orderId that onClick fills in for fromWhere 114, are overwritten with the intent's
            // values.
            val intent = activity.intent

            if (intent != null) {
                activity.fromWhere = intent.getIntExtra("intent_from_where", -1)
                activity.payPrice = intent.getStringExtra("key_pay_price")
                activity.orderId = intent.getStringExtra("key_order_id")
                activity.isQualityStore = intent.getIntExtra("is_quality_store", 0)
                activity.roughSketchVipType = intent.getStringExtra("key_rough_sketch_vip_type")
                activity.fromSource = intent.getStringExtra("key_from")
                activity.picId = intent.getStringExtra("key_pic_id")
                activity.vipPriceInfo = intent.getSerializableExtra("key_vip_plus_model") as PayForVipInfo.VipPriceInfo?
            }
            // A non-empty payPrice is shown as is. With no price, the vip package price is used
            // and stored into payPrice; if neither exists, the need-to-pay views are hidden.
            if (!TextUtils.isEmpty(activity.payPrice)) {
                (activity.binding.m as TextView).visibility = View.VISIBLE
                (activity.binding.n as TextView).visibility = View.VISIBLE //需要支付的价格
                (activity.binding.n as TextView).text = "¥" + activity.payPrice
            } else if (TextUtils.isEmpty(activity.payPrice)) { // 如果支付金额为空
                if (activity.vipPriceInfo != null && !TextUtils.isEmpty(
                        activity.vipPriceInfo!!.price
                    )
                ) { //vip 不为空
                    activity.payPrice = activity.vipPriceInfo!!.price
                    (activity.binding.m as TextView).visibility = View.VISIBLE
                    (activity.binding.n as TextView).visibility = View.VISIBLE //需要支付的价格
                    (activity.binding.n as TextView).text =
                        "¥" + BigDecimal(activity.payPrice).toString()
                } else {
                    (activity.binding.m as TextView).visibility = View.GONE
                    (activity.binding.n as TextView).visibility = View.GONE //需要支付的价格
                }
            } else {
                (activity.binding.m as TextView).visibility = View.GONE
                (activity.binding.n as TextView).visibility = View.GONE //需要支付的价格
            }


            // The config string is read on every call, but appConfig is parsed only once. The
            // emptiness of the string still gates the fee branch below.
            val jsonStr =
                MMKV.mmkvWithID("app_preference").decodeString("sp_main_config", "")
            if (activity.appConfig == null) {
                activity.appConfig = GsonUtils.fromJson(jsonStr, AppConfigModel::class.java)
            }
            // price and payPrice must both parse as decimals. These constructors run outside the
            // try, so null throws NullPointerException and non-numeric text throws
            // NumberFormatException out of this method.
            val decimalRepairCoin = BigDecimal(price)
            val decimalPayPrice = BigDecimal(activity.payPrice) //需要支付的金额
            // The fee applies only when a config string exists and fromWhere is not 111, 113 or
            // 114. Otherwise the total is payPrice plus price, and the fee row is hidden.
            if (!TextUtils.isEmpty(jsonStr) && activity.fromWhere != 111 && activity.fromWhere != 114 && activity.fromWhere != 113) {
                try {
                    activity.poundageRate = activity.appConfig!!.poundageRate
                    val percentInstance: NumberFormat = NumberFormat.getPercentInstance()
                    percentInstance.maximumFractionDigits = 2
                    activity.poundageRateNote = activity.appConfig!!.poundageRateNote
                    val decimalRate = BigDecimal(activity.poundageRate)
                    // Fee rule, with rate 0.006 and isQualityStore 0: payPrice 100 gives 0.600
                    // rounded up to 0.60 and a total of 100.60 plus price. payPrice 3 keeps the
                    // 0.01 minimum, and payPrice 0.01 has no fee. A nonzero isQualityStore turns
                    // the fee for prices above 5 into 0.00.
                    var rateMoney = BigDecimal("0.01")
                    if (decimalPayPrice.toDouble() > 5) {
                        rateMoney = if (activity.isQualityStore == 0) { //如果不是品质店铺
                            BigDecimal(decimalPayPrice.multiply(decimalRate).toString()).setScale(
                                2,
                                RoundingMode.UP
                            )
                        } else {
                            BigDecimal("0.00")
                        }
                    } else if (decimalPayPrice.toDouble() == 0.01) {
                        rateMoney = BigDecimal("0.00")
                    }
                    activity.totalPayAmount = decimalPayPrice.add(rateMoney)
                        .add(decimalRepairCoin).toString()
                    (activity.binding.l as TextView).text = "¥$rateMoney"
                    // With the rate 0.006 and at most two fraction digits, the percent format
                    // gives "0.6%" in a typical default locale, so the label reads 手续费(0.6%).
                    activity.poundageRatePercent = percentInstance.format(activity.poundageRate!!.toDouble())
                    (activity.binding.k as TextView).text = "手续费(" + activity.poundageRatePercent + ")"
                    (activity.binding.k as TextView).visibility = View.VISIBLE
                    (activity.binding.l as TextView).visibility = View.VISIBLE
                    // The amount is built from two spans: the currency sign at size 16 and the
                    // total at size 32, both using color_333333, one from the app resources and
                    // one from the framework resources.
                    val ssb_pay_price = SharedHolder(1)
                    val currencySpan = TextSpanStyle("¥")
                    currencySpan.textSize = 16.0f
                    currencySpan.color = ContextCompat.getColor(activity.mContext, R.color.color_333333)
                    ssb_pay_price.append(currencySpan)
                    val amountSpan = TextSpanStyle(activity.totalPayAmount)
                    amountSpan.textSize = 32.0f
                    amountSpan.color = ContextCompat.getColor(activity.mContext, FrameworkR.color.color_333333)
                    ssb_pay_price.append(amountSpan)
                    val build_ssb_pay_price = ssb_pay_price.build()
                    (activity.binding.h as TextView).setText(build_ssb_pay_price)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // Clearing poundageRate makes every row built afterwards carry an empty charge.
                activity.poundageRate = ""
                activity.totalPayAmount =
                    decimalPayPrice.add(decimalRepairCoin).toString()
                val ssb_pay_price = SharedHolder(1)
                val currencySpan = TextSpanStyle("¥")
                currencySpan.textSize = 16.0f
                currencySpan.color = ContextCompat.getColor(activity.mContext, R.color.color_333333)
                ssb_pay_price.append(currencySpan)
                val amountSpan = TextSpanStyle(activity.totalPayAmount)
                amountSpan.textSize = 32.0f
                amountSpan.color = ContextCompat.getColor(activity.mContext, FrameworkR.color.color_333333)
                ssb_pay_price.append(amountSpan)
                val build_ssb_pay_price = ssb_pay_price.build()
                (activity.binding.h as TextView).setText(build_ssb_pay_price)
                (activity.binding.k as TextView).visibility = View.GONE
                (activity.binding.l as TextView).visibility = View.GONE
            }
            // Applies after both branches, so a quality store never shows the fee row, even when
            // the fee branch made it visible.
            if (activity.isQualityStore == 1) { //如果是品质店铺
                (activity.binding.k as TextView).visibility = View.GONE
                (activity.binding.l as TextView).visibility = View.GONE
            }
            //判断余额是否足够
            activity.balanceEnough = BigDecimal(activity.payPrice).compareTo(BigDecimal(activity.balance)) <= 0
            // With balanceEnough just computed (payPrice "20.00" against balance "15.50" compares
            // as 1, giving false), the first call builds the rows from config and later calls only
            // update the rows whose payWay contains "余额".
            val finalPayAdapter = activity.payAdapter
            val payAdapterDatas = activity.payItems
            if (finalPayAdapter == null) {
                payAdapterDatas.clear()
                // With an empty payPrice no rows are built on the first call, and the activity
                // finishes.
                if (!TextUtils.isEmpty(activity.payPrice)) {
                    for (index in activity.appConfig!!.pay_type) {
                        if (index.is_show == 1) { //是否展示
                            if (activity.fromWhere == 115 && index.name.contains("余额")) { //115时不显示余额支付
                                continue
                            }
                            val model = PayCenterModel()
                            model.charge = activity.poundageRate
                            model.setPayWay(index.name) //是通过接口返回回来的
                            model.icon = index.icon
                            model.balance = activity.balance
                            // Balance rows are clickable only when balanceEnough is true, and
                            // every other method row always is.
                            model.isCanClick =
                                if (index.name.contains("余额")) activity.balanceEnough else true
                            model.payMoney = activity.payPrice //支付的数量
                            model.payType = index.type
                            payAdapterDatas.add(model)
                        }
                    }
                } else {
                    activity.finish()
                }
            } else {
                // Refresh path: only balance rows change, and each one is redrawn on its own with
                // notifyItemChanged.
                val s = payAdapterDatas.size
                for (index in 0 until s) {
                    if (payAdapterDatas[index].payWay.contains("余额")) {
                        payAdapterDatas[index].balance = activity.balance //UI刷新
                        payAdapterDatas[index].isCanClick = activity.balanceEnough
                        activity.payAdapter!!.notifyItemChanged(index)
                    }
                }
            }
            // Checked after the list is filled, so on the first call the new adapter receives the
            // complete payItems. The click listener is attached only at this point.
            if (activity.payAdapter == null) { //如果adapter等于null
                activity.payAdapter = JYNewPayWithChargeCenterAdapter()
                (activity.binding.e as RecyclerView).layoutManager = LinearLayoutManager(activity)
                (activity.binding.e as RecyclerView).adapter = activity.payAdapter
                activity.payAdapter!!.setNewData(payAdapterDatas)
                activity.payAdapter!!.setOnItemClickListener(
                    PayItemClickListener(activity)
                )
            }
            //展示
            if (activity.isQualityStore == 0) {
                // The tip view is updated only for isQualityStore 0; for other values it keeps
                // whatever visibility it already had.
                if (!TextUtils.isEmpty(activity.poundageRateNote)) { // 手续费说明
                    (activity.binding.g as TextView).visibility = View.VISIBLE
                    (activity.binding.g as TextView).text = "温馨提示\n" + activity.poundageRateNote
                } else {
                    (activity.binding.g as TextView).visibility = View.GONE
                }
            }
            // Dismissing here ends the loading dialog that requestAccountInfo shows.
            activity.dismissLoadingDialog()
        }

        /**
         * Ends a completed pay request: the loading dialog closes and the button is re-enabled
         * before the fromWhere checks below. For 113 the sketch success screen opens, but this
         * activity neither sets a result nor finishes.
         */
        @JvmStatic
        fun handlePayFinished(activity: JYNewPayCenterWithChargeActivity) {
            activity.dismissLoadingDialog()
            if (activity::binding.isInitialized) (activity.binding.d as Button).isEnabled = true
            // Order matters: 114 is matched first, so it opens the success page with the picture
            // id, reports RESULT_OK and closes, and only 112 reaches the RESULT_OK branch, which
            // closes without a success page.
            if (activity.fromWhere == 114
            ) {
                JYPaySuccessActivity.startWithId(activity.mContext, activity.fromWhere, activity.picId)
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            } else if (activity.fromWhere == 113) {
                activity.mContext.startActivity(
                    Intent(
                        activity, PaySketchVipSuccessActivity::class.java
                    )
                )
            } else if (activity.fromWhere == 112 || activity.fromWhere == 114
            ) {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            } else {
                if (activity::binding.isInitialized) (activity.binding.d as Button).isEnabled = true
                val mContext = activity.mContext
                JYPaySuccessActivity.start(activity.fromWhere, mContext)
                activity.finish()
            }
        }

        /**
         * Each of these five getters returns the activity's mContext unchanged.
         */
        @JvmStatic
        fun getPayTaskContext(activity: JYNewPayCenterWithChargeActivity): Context? {
            return activity.mContext
        }

        @JvmStatic
        fun getPaySuccessContext(activity: JYNewPayCenterWithChargeActivity): Context? {
            return activity.mContext
        }

        @JvmStatic
        fun getDialogContext(activity: JYNewPayCenterWithChargeActivity): Context? {
            return activity.mContext
        }

        @JvmStatic
        fun getLoginContext(activity: JYNewPayCenterWithChargeActivity): Context? {
            return activity.mContext
        }

        @JvmStatic
        fun getResultContext(activity: JYNewPayCenterWithChargeActivity): Context? {
            return activity.mContext
        }

        /**
         * Writes the extras that refreshPayView reads back: intent_from_where, key_pay_price,
         * key_order_id, and key_from as fromSource. A null context starts nothing.
         */
        @JvmStatic
        fun startPayCenter(
            context: Context?,
            finalPayPrice: String?,
            orderId: String?,
            fromWhere: Int,
            from: String?
        ) {
            if (context != null) {
                val intent = Intent(context, JYNewPayCenterWithChargeActivity::class.java)
                intent.putExtra("intent_from_where", fromWhere)
                intent.putExtra("key_pay_price", finalPayPrice)
                intent.putExtra("key_order_id", orderId)
                intent.putExtra("key_course_id", "")
                intent.putExtra("key_from", from)
                context.startActivity(intent)
            }
        }

        /**
         * Sets no intent_from_where, so refreshPayView sees the default -1 and the fee branch
         * applies. key_from is fixed to "order", which becomes the type of the requests
         * dispatchPay sends.
         */
        @JvmStatic
        fun startPayCenterFromOrder(
            mActivity: FragmentActivity?,
            orderAmount: String?,
            orderId: String?
        ) {
            if (mActivity != null) {
                val intent = Intent(mActivity, JYNewPayCenterWithChargeActivity::class.java)
                intent.putExtra("key_pay_price", orderAmount)
                intent.putExtra("key_order_id", orderId)
                intent.putExtra("key_source", "")
                intent.putExtra("key_from", "order")
                mActivity.startActivity(intent)
            }
        }
    }

    /** The pay row marked last (PayItemClickListener); -1 until a row is tapped. */
    @JvmField var selectedPosition = -1
}
