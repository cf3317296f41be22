/*
 * Shows one auction's detail page and lets the user bid, toggle a start reminder, view the bid
 * history and share a poster. findViews binds every view, configures the web view and calls
 * loadDetail, which requests the detail off the main thread and delivers the result on the main
 * thread to AuctionDetailCallback; showDetail then renders auctionDetail into the views. While an
 * auction is running and the user is registered, a countdown timer and a Handler-posted
 * AuctionStatePoller keep the page live. A PriceConfirmEvent from the event bus triggers a reload.
 * onDestroy tears down the bus registration, timer, handler, tracker and coroutine job that the
 * rest of the page starts.
 */
package com.eldetra.app.jf.activity

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebSettings
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapter2.MixedListAdapter
import androidx.core.content.ContextCompat
import app.dialog.AlertDialogBuilder
import app.dialog.ConfirmDialog
import image.ImageLoader
import app.binding.ZanCircleBinding
import refresh.PageRefreshListener
import kotlinx.coroutines.Job
import app.util.CallbackObserver
import app.util.CommonUtils
import app.util.DateUtil
import app.util.OrderFormatter
import app.webview.MultiModeWebViewClient

import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.base.JYBaseActivity
import com.eldetra.app.jf.event.LoaderListener
import com.eldetra.app.jf.event.PriceConfirmEvent
import com.eldetra.app.jf.model.AuctionDetailModel
import com.eldetra.app.jf.net.OldApiService
import com.eldetra.app.jf.net.RetrofitHelperOldApi
import com.eldetra.app.jf.widgets.AuctionDetailHolder
import com.eldetra.app.jf.widgets.AuctionImageClickListener
import com.eldetra.app.jf.widgets.AuctionPriceDialog
import com.eldetra.app.jf.widgets.DismissPopupFromHolderOnClick
import com.eldetra.app.jf.widgets.ItemWebView
import com.eldetra.app.jf.widgets.SaveBitmapClickListener
import com.eldetra.app.jf.widgets.ShareResultListener
import com.eldetra.app.jf.widgets.ShareScreenshotClickListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.message.PushAgent

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import app.event.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 拍卖详情
 */
class JYAuctionDetailActivity : JYBaseActivity(), View.OnClickListener {
    /**
     * 拍卖详情数据源
     */
    @JvmField
    var auctionDetail: AuctionDetailModel? = null
    /**
     * Read from the "auctionid" intent extra in findViews; when it is null or empty, loadDetail
     * returns without a request and the record, bid and reminder actions do nothing.
     */
    var auctionId: String? = null

    lateinit var coverImage: ImageView
    lateinit var headTitle: TextView
    lateinit var headStateText: TextView
    lateinit var headStateLayout: View
    lateinit var auctionName: TextView
    lateinit var stateTitle: TextView
    lateinit var currentPrice: TextView
    lateinit var noticeIcon: ImageView
    lateinit var noticeText: TextView
    lateinit var hitCount: TextView
    lateinit var applyCount: TextView
    lateinit var markCount: TextView
    lateinit var recordText: TextView
    lateinit var refreshLayout: SmartRefreshLayout

    lateinit var dayText: TextView
    lateinit var hourText: TextView
    lateinit var minuteText: TextView
    lateinit var secondText: TextView
    lateinit var millisecondText: TextView

    lateinit var recordLayout: View
    lateinit var recordRecycler: RecyclerView
    lateinit var recordAdapter: MixedListAdapter

    lateinit var startPrice: TextView
    lateinit var startPriceRange: TextView
    lateinit var cycleText: TextView
    lateinit var firstBuyerText: TextView
    lateinit var startTimeText: TextView
    lateinit var endTimeText: TextView
    lateinit var ruleText: TextView
    lateinit var untilEndText: TextView
    lateinit var importantInfoText: TextView
    lateinit var webView: ItemWebView
    lateinit var webSettings: WebSettings
    lateinit var confirmButton: TextView
    lateinit var bottomBar: View
    lateinit var reminderContainer: RelativeLayout

    /**
     * Replaced on every showDetail pass for a running auction, with any previous timer cancelled
     * first so that only one countdown drives the time fields.
     */
    var countDownTimer: MultiCountDownTimer? = null
    /**
     * Non-null only while polling is active: showDetail creates it and posts the first
     * AuctionStatePoller, and clears and nulls it once the auction stops running or the user is
     * unregistered.
     */
    var handler: Handler? = null

    /**
     * Holds the last "continue bidding while leading" confirmation built in onClick, so other code
     * can reach the dialog after it is shown.
     */
    @JvmField
    var confirmDialog: ConfirmDialog? = null
    /**
     * Resumed and paused with the page's start and end callbacks, and stopped and nulled in
     * onDestroy; each of those calls is skipped while it is null.
     */
    @JvmField
    var pageTracker: CountdownTimerHelper? = null
    /**
     * Copied into the share holder's saving flag each time the share popup is built.
     */
    @JvmField
    var isSharing: Boolean = false
    /** The loading dialog shows while the screenshot share is prepared. */
    @JvmField
    val pendingListener: LoaderListener = object : LoaderListener {
        override fun beginLoad() = showLoadingDialog()
        override fun endLoad() = dismissLoadingDialog()
        override fun getContext(): Activity = this@JYAuctionDetailActivity
    }
    /**
     * Reset to false in onDestroy so that code checking it stops treating the page as live.
     */
    @JvmField
    var isPageActive: Boolean = false
    /**
     * Cancelled in onDestroy only if it is still active.
     */
    var loadingTask: Job? = null
    val pollingTask = com.xiaomi.push.O_2(this, 9)

    /**
     * The title container, returned as the view the base activity uses for its return area; the !!
     * fails fast if the layout has no such id.
     */
    public override fun getReturnView(): View = findViewById<View>(R.id.rl_auction_detail_title_container)!!

    /**
     * Unlike getReturnView, this may return null when the layout has no bottom content view.
     */
    override fun getBottomInsetView(): View? = findViewById<View>(R.id.bottom_content_layout)

    override fun setContentView(): Int = R.layout.activity_auction_detail

    public override fun init(savedInstanceState: Bundle?) {
    }

    /**
     * Binds views, configures the web view and ends by starting the first load, so every lateinit
     * field is set before any response can call showDetail.
     */
    override fun findViews() {
        // Paired with the unregister call in onDestroy; without it onEventMainThread would never
        // receive PriceConfirmEvent.
        EventBus.getDefault().register(this)

        auctionId = intent.getStringExtra("auctionid")

        coverImage = findViewById<View>(R.id.cover_img) as ImageView
        headTitle = findViewById<View>(R.id.tv_head_title) as TextView
        headStateText = findViewById<View>(R.id.tv_head_state) as TextView
        headStateLayout = findViewById<View>(R.id.ll_head_state)!!
        auctionName = findViewById<View>(R.id.auction_name) as TextView
        stateTitle = findViewById<View>(R.id.auction_state_title) as TextView
        currentPrice = findViewById<View>(R.id.current_price) as TextView
        hitCount = findViewById<View>(R.id.tv_hit_people) as TextView
        applyCount = findViewById<View>(R.id.tv_apply_people) as TextView
        markCount = findViewById<View>(R.id.tv_mark_people) as TextView
        recordText = findViewById<View>(R.id.tv_auction_record) as TextView
        refreshLayout = findViewById<SmartRefreshLayout>(R.id.smartrefresh)!!

        dayText = findViewById<View>(R.id.tv_day) as TextView
        hourText = findViewById<View>(R.id.tv_hour) as TextView
        minuteText = findViewById<View>(R.id.tv_minute) as TextView
        secondText = findViewById<View>(R.id.tv_secound) as TextView
        millisecondText = findViewById<View>(R.id.tv_millssecound) as TextView

        // The head state layout starts hidden, and showDetail keeps it hidden for ended and
        // not-started auctions.
        headStateLayout.visibility = View.GONE
        recordLayout = findViewById<View>(R.id.fl_auction_record)!!
        recordRecycler = findViewById<View>(R.id.auction_record_recycler) as RecyclerView
        recordRecycler.setLayoutManager(LinearLayoutManager(mContext))
        // The record adapter's items are refilled and its extra is set to the member status in
        // showDetail.
        recordAdapter = MixedListAdapter(mContext, 1)
        recordRecycler.setAdapter(recordAdapter)

        startPrice = findViewById<View>(R.id.start_price) as TextView
        startPriceRange = findViewById<View>(R.id.start_price_range) as TextView
        cycleText = findViewById<View>(R.id.tv_auction_cycle) as TextView
        firstBuyerText = findViewById<View>(R.id.tv_auction_first_buyer) as TextView
        startTimeText = findViewById<View>(R.id.start_time) as TextView
        endTimeText = findViewById<View>(R.id.end_time) as TextView
        ruleText = findViewById<View>(R.id.auction_rule) as TextView
        untilEndText = findViewById<View>(R.id.auction_untilend) as TextView
        importantInfoText = findViewById<View>(R.id.important_information) as TextView
        webView = findViewById<View>(R.id.webView) as ItemWebView

        noticeIcon = findViewById<View>(R.id.iv_notice_auction) as ImageView
        noticeText = findViewById<View>(R.id.tv_notice_auction) as TextView
        confirmButton = findViewById<View>(R.id.tv_auction_confirm) as TextView
        bottomBar = findViewById<View>(R.id.fl_bottom)!!

        // The description HTML is rendered at wide-viewport overview width with zoom disabled, so
        // it fits the screen width.
        webSettings = webView.settings
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        webSettings.useWideViewPort = true
        //不支持缩放
        webSettings.setSupportZoom(false)
        // Cached content is served when present, and the network is used only when nothing is
        // cached.
        webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        webSettings.setAllowFileAccess(true)
        webSettings.setNeedInitialFocus(true)
        webSettings.loadsImagesAutomatically = true
        webSettings.blockNetworkImage = false
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        //设置缩放工具是否显示
        webSettings.builtInZoomControls = false
        webSettings.loadWithOverviewMode = true
        webView.setWebViewClient(MultiModeWebViewClient(this, 2))

        reminderContainer = findViewById<RelativeLayout>(R.id.rl_auction_detail_msg_reminder_container)!!
        // Must come after all views are bound, since the response ends up in showDetail, which
        // writes to most of these fields.
        loadDetail()
    }

    /**
     * One View.OnClickListener, this activity, handles every clickable area; onClick tells them
     * apart by view id.
     */
    override fun setViewListener() {
        findViewById<View>(R.id.icon_back)!!.setOnClickListener(this)
        findViewById<View>(R.id.icon_share)!!.setOnClickListener(this)
        findViewById<View>(R.id.ll_notice_auction)!!.setOnClickListener(this)
        findViewById<View>(R.id.ll_consult)!!.setOnClickListener(this)
        findViewById<View>(R.id.fl_auction_cycle)!!.setOnClickListener(this)
        findViewById<View>(R.id.fl_auction_first_buyer)!!.setOnClickListener(this)
        reminderContainer.setOnClickListener(this)
        recordLayout.setOnClickListener(this)
        confirmButton.setOnClickListener(this)

        // Pull-to-refresh is delegated to PageRefreshListener with this activity.
        refreshLayout.setOnRefreshListener(PageRefreshListener(this, 9))
    }

    /**
     * Requests the auction detail for auctionId; it also reruns after a price confirmation event.
     */
    fun loadDetail() {
        if (TextUtils.isEmpty(auctionId)) {
            return
        }

        // The loading dialog is shown before the request is sent, so it covers the whole network
        // round trip.
        showLoadingDialog()

        val service = RetrofitHelperOldApi.service.create(OldApiService::class.java)
        // The request is keyed by type "adv" and part "auction_detail", plus the auction id added
        // below.
        val map = androidx.lifecycle.SharedHelpers.requestParams("type", "adv", "part", "auction_detail")
        map.put("id", auctionId!!)
        // The request runs on the IO scheduler, and the callback is observed on the main thread so
        // it may touch views.
        service.request(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(CallbackObserver(AuctionDetailCallback(this, 1)))
    }

    /**
     * Resumes the page tracker when the page becomes visible again, if one exists.
     */
    public override fun onActivityPageStart() {
        pageTracker?.resume()
    }

    public override fun onActivityPageEnd() {
        pageTracker?.pause()
    }

    /**
     * The system back action reports RESULT_OK to the caller, the same as the back icon.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    /**
     * Dispatches clicks by view id. Actions that need loaded data return early while auctionDetail
     * is null, and actions that need the id return early while auctionId is empty.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.icon_back) {
            setResult(Activity.RESULT_OK)
            finish()
        } else if (id == R.id.rl_auction_detail_msg_reminder_container) {
            val b = Intent()
            b.putExtra("switch_tab", "mine")
            setResult(Activity.RESULT_OK, b)
            finish()
        } else if (id == R.id.ll_notice_auction) {
            if (auctionDetail == null) {
                return
            }
            if (!TextUtils.isEmpty(auctionId)) {
                showLoadingDialog()
                // The device token comes from the application first, then from the push agent's
                // registration id; if both are empty it is sent as an empty string after a debug
                // log.
                val deviceToken: String
                if (!TextUtils.isEmpty(JFApplication.getInstance().getDeviceToken())) {
                    deviceToken = JFApplication.getInstance().getDeviceToken()!!
                } else if (!TextUtils.isEmpty(PushAgent.getInstance(mContext).registrationId)) {
                    deviceToken = PushAgent.getInstance(mContext).registrationId
                } else {
                    CommonUtils.logDebugArgs("AuctionDetail", "获取 有盟deviceToken 失败")
                    deviceToken = ""
                }
                // Toggles the reminder. If need_notice is "1" (reminder already set), notice_state
                // "2" is sent, and any other value sends "1".
                val needStatus = if (TextUtils.equals(auctionDetail!!.need_notice, "1")) "2" else "1"
                val service = RetrofitHelperOldApi.service.create(OldApiService::class.java)
                val map = androidx.lifecycle.SharedHelpers.requestParams("type", "adv", "part", "auction_notice")
                map.put("id", auctionId!!)
                map.put("device_token", deviceToken)
                map.put("notice_state", needStatus)
                // The response goes to AuctionDetailCallback with mode 3, unlike the mode 1 used
                // for the detail load.
                service.request(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(CallbackObserver(AuctionDetailCallback(this, 3)))
            }
        } else if (id == R.id.ll_consult) {
            if (auctionDetail == null) {
                return
            }
            // Binds the loaded detail into a ZanCircleBinding and shows its popup at the bottom of
            // the screen; the same popup is used for unregistered users who press the bid button.
            val zan = ZanCircleBinding(this)
            zan.bind(auctionDetail)
            (zan.popupWindow as PopupWindow).showAtLocation((zan.contentView as View).findViewById<View>(R.id.tv_close), Gravity.BOTTOM, 0, 0)
        } else if (id == R.id.fl_auction_record) {
            if (TextUtils.isEmpty(auctionId)) {
                return
            }
            // Opens the full bid list screen for this auction id.
            val it = Intent(mContext, JYAuctionPriceListActivity::class.java)
            it.putExtra("id", auctionId)
            startActivity(it)
        } else if (id == R.id.tv_auction_confirm) {
            if (TextUtils.isEmpty(auctionId)) {
                return
            }
            if (auctionDetail == null) {
                return
            }
            // The bid button acts on member_status: "3" (leading) asks for confirmation first, "2"
            // (unregistered) shows the same popup as the consult action, and any other value opens
            // the price dialog directly.
            if (TextUtils.equals(auctionDetail!!.member_status, "3")) {
                val builder = AlertDialogBuilder(mContext)
                builder.type = 1
                builder.setMessage("你是领先者，是否确定继续出价？")
                builder.positiveListener = AuctionPriceClickListener(this)
                confirmDialog = builder.build()
                confirmDialog!!.show()
            } else if (TextUtils.equals(auctionDetail!!.member_status, "2")) {
                val zan = ZanCircleBinding(this)
                zan.bind(auctionDetail)
                (zan.popupWindow as PopupWindow).showAtLocation((zan.contentView as View).findViewById<View>(R.id.tv_close), Gravity.BOTTOM, 0, 0)
            } else {
                // The price dialog gets the current detail so it can base the bid on the loaded
                // auction.
                val priceDialog = AuctionPriceDialog(this)
                priceDialog.setDetail(auctionDetail!!)
                priceDialog.popupWindow.showAtLocation(priceDialog.contentView.findViewById<View>(R.id.confirm_price), Gravity.BOTTOM, 0, 0)
            }
        } else if (id == R.id.fl_auction_cycle) {
            if (auctionDetail == null) {
                return
            }
            // The same flow handles the cycle and first-buyer rows and differs only in the second
            // argument, 1 here and 2 below.
            val auctionHelper = com.xiaomi.push.service.W_2(mContext, 6)
            auctionHelper.E(auctionDetail, 1)
            val anchor = confirmButton
            val host = auctionHelper.c as JYBaseActivity
            val attributes = host.window.attributes
            // Sets the host window's alpha to 0.7 with FLAG_DIM_BEHIND before the popup is shown,
            // anchored to the bottom through the confirm button.
            attributes.alpha = 0.7f
            host.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            host.window.attributes = attributes
            (auctionHelper.d as PopupWindow).showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
        } else if (id == R.id.fl_auction_first_buyer) {
            if (auctionDetail == null) {
                return
            }
            val auctionHelper = com.xiaomi.push.service.W_2(mContext, 6)
            auctionHelper.E(auctionDetail, 2)
            val anchor = confirmButton
            val host = auctionHelper.c as JYBaseActivity
            val attributes = host.window.attributes
            attributes.alpha = 0.7f
            host.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            host.window.attributes = attributes
            (auctionHelper.d as PopupWindow).showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
        } else if (id == R.id.icon_share) {
            if (auctionDetail == null) {
                return
            }
            // The share popup's views, popup window, activity and model all go into one holder,
            // and the cancel, two share and save listeners all read that shared holder.
            val holder = AuctionDetailHolder()
            holder.bidHelper = ShareResultListener(1)
            holder.activity = this
            val root = LayoutInflater.from(this).inflate(R.layout.auction_detail_share_window, null)
            holder.anchorView = root
            val popupWindow = PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
            holder.popup = popupWindow
            // An empty BitmapDrawable background is set on the popup before it is shown.
            popupWindow.setBackgroundDrawable(BitmapDrawable())
            popupWindow.setAnimationStyle(com.evvevik.app.framework.R.style.centerAnimation)
            val qrcodeImage = root.findViewById<View>(R.id.iv_qrcode) as ImageView
            qrcodeImage.visibility = View.VISIBLE
            val auctionImage = root.findViewById<View>(R.id.iv_img) as ImageView
            val contentView = root.findViewById<View>(R.id.rl_content)
            holder.captureView = contentView
            val auctionPrice = root.findViewById<View>(R.id.tv_price) as TextView
            val auctionTime = root.findViewById<View>(R.id.tv_time) as TextView
            val auctionTitle = root.findViewById<View>(R.id.share_title) as TextView
            val cancelText = root.findViewById<View>(R.id.tv_cancel)
            val shareWx = root.findViewById<View>(R.id.share_wx)
            val shareCircle = root.findViewById<View>(R.id.share_circle)
            val shareSave = root.findViewById<View>(R.id.share_save)
            // Each share action's listener is built from the holder, so they all act on the same
            // captureView, popup and auction model.
            cancelText!!.setOnClickListener(DismissPopupFromHolderOnClick(holder))
            shareWx!!.setOnClickListener(AuctionImageClickListener(holder))
            shareCircle!!.setOnClickListener(ShareScreenshotClickListener(holder))
            shareSave!!.setOnClickListener(SaveBitmapClickListener(holder))
            val auctionModel = auctionDetail
            // isSharing is read once here, so the holder keeps the flag as it was when the popup
            // was built.
            val isSaving = isSharing
            if (auctionModel != null) {
                holder.saving = isSaving
                auctionTime.visibility = View.VISIBLE
                auctionTime.visibility = View.VISIBLE
                holder.auctionModel = auctionModel
                val orange = resources.getColor(com.evvevik.app.framework.R.color.main_orange)
                var s: SpannableString? = null
                // The price label follows the auction state: "1" shows the deal price, "2" the
                // start price and "3" the current price; any other state leaves the price text
                // unset.
                when (auctionModel.state!!) {
                    "1" -> {
                        s = SpannableString("成交价: ¥" + auctionModel.au_price_now)
                    }
                    "2" -> {
                        s = SpannableString("起拍价: ¥" + auctionModel.au_price)
                    }
                    "3" -> {
                        s = SpannableString("当前价: ¥" + auctionModel.au_price_now)
                    }
                }
                if (s != null) {
                    // Offset 5 lands on the "¥" in labels such as "起拍价: ¥", since the
                    // three-character label plus ":" and a space fill indices 0 to 4; for a price
                    // of 100, indices 5 to 8 ("¥100") turn orange.
                    s.setSpan(ForegroundColorSpan(orange), 5, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    auctionPrice.text = s
                }
                // time_begin is passed to DateUtil.formatEpochSeconds, the same helper showDetail
                // uses for its time labels.
                auctionTime.text = "开拍时间: " + DateUtil.formatEpochSeconds(auctionModel.time_begin, "yyyy-MM-dd HH:mm")
                ImageLoader.load(auctionModel.xcx_qrcode, qrcodeImage)
                ImageLoader.load(auctionModel.au_img, auctionImage)

                auctionTitle.text = auctionModel.au_title
            }
            // The popup is full-screen and focusable (MATCH_PARENT both ways, last constructor
            // argument true), and it is anchored through its own cancel view at the bottom.
            popupWindow.showAtLocation(root.findViewById<View>(R.id.tv_cancel), Gravity.BOTTOM, 0, 0)
        }
    }

    /**
     * Cleans up everything started elsewhere in the page: the event bus registration, the
     * countdown, pending poller posts, the page tracker and the loading job.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // The timer is cancelled and nulled, so a showDetail call after this point cannot cancel
        // it a second time.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
        // Removes every pending callback and message, including a queued AuctionStatePoller, so no
        // poll runs on a destroyed page.
        if (handler != null) {
            handler!!.removeCallbacksAndMessages(null)
        }
        if (pageTracker != null) {
            pageTracker!!.stop()
            pageTracker = null
        }
        isPageActive = false

        // The job is cancelled only if it exists and is still active.
        if (loadingTask != null && loadingTask!!.isActive) {
            loadingTask!!.cancel()
        }
        super.onDestroy()
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so a confirmed price triggers a fresh
     * loadDetail and a full re-render.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEventMainThread(confirmEvent: PriceConfirmEvent) {
        loadDetail()
    }

    /**
     * 将拍卖详情数据显示到页面
     */
    fun showDetail() {
        // Expects auctionDetail to be loaded: every read uses !!, so calling this before a
        // successful load throws. state and member_status must also be non-null.
        val activity = this
        // need_notice "1" means a reminder is already set, which matches the toggle onClick sends.
        if (TextUtils.equals(activity.auctionDetail!!.need_notice, "1")) {
            //已设置提醒
            activity.noticeIcon.setImageResource(R.drawable.auction_reminded)
            activity.noticeText.text = "已提醒"
        } else {
            //未设置提醒
            activity.noticeIcon.setImageResource(R.drawable.auction_remind)
            activity.noticeText.text = "设提醒"
        }

        activity.auctionName.text = activity.auctionDetail!!.au_title
        // First pass by auction state: "1" ended, "2" not started, "3" running. It sets the bottom
        // bar and button colours, enables or disables bidding, and sets the head texts; the
        // member_status pass below may then overwrite some of them.
        when (activity.auctionDetail!!.state!!) {
            "1" -> {
                //已结束
                activity.confirmButton.setBackgroundColor(activity.resources.getColor(R.color.color_be))
                activity.confirmButton.isEnabled = false
                activity.confirmButton.text = "已结束"
                activity.headStateLayout.visibility = View.GONE
                // When an ended auction was won (member_status "5"), the head title and state text
                // are cleared and the bottom bar gets the success background.
                if (TextUtils.equals(activity.auctionDetail!!.member_status, "5")) {
                    //标题与状态文字不显示
                    activity.bottomBar.setBackgroundResource(R.drawable.bg_auction_success)
                    activity.headTitle.text = ""
                    activity.headStateText.text = ""
                } else {
                    activity.headStateText.text = "已结束"
                    activity.bottomBar.setBackgroundResource(R.drawable.bg_auction_gray)
                }
            }
            "2" -> {
                //未开始
                activity.confirmButton.setBackgroundColor(activity.resources.getColor(R.color.color_be))
                activity.confirmButton.isEnabled = false
                activity.confirmButton.text = "暂未开始"
                activity.headStateText.text = "暂未开始"
                activity.headStateLayout.visibility = View.GONE
                activity.bottomBar.setBackgroundResource(R.drawable.bg_auction_gray)
                // Builds a title of the form "<start time> 开始" from time_begin, using the same
                // epoch-seconds formatter.
                activity.headTitle.text = String.format("%S 开始", DateUtil.formatEpochSeconds(activity.auctionDetail!!.time_begin, "MM月dd日 HH:mm"))
            }
            "3" -> {
                //进行中
                val totalTime: Long
                // Remaining time in milliseconds. Without sys_time it uses the device clock,
                // (time_end - now) * 1000. With sys_time it uses the server clock, so for time_end
                // 1000100 and sys_time 1000000 the countdown gets 100000 ms.
                if (TextUtils.isEmpty(activity.auctionDetail!!.sys_time)) {
                    val endTime = java.lang.Long.parseLong(activity.auctionDetail!!.time_end)
                    val currentTime = System.currentTimeMillis() / 1000
                    totalTime = (endTime - currentTime) * 1000
                } else {
                    val endTime = java.lang.Long.parseLong(activity.auctionDetail!!.time_end) * 1000
                    val serverTime = java.lang.Long.parseLong(activity.auctionDetail!!.sys_time) * 1000
                    totalTime = endTime - serverTime
                }
                // The old timer is cancelled before it is replaced, so a reload never leaves two
                // countdowns writing to the same fields.
                if (activity.countDownTimer != null) {
                    activity.countDownTimer!!.cancel()
                }
                activity.countDownTimer = MultiCountDownTimer(activity, totalTime)
                activity.countDownTimer!!.start()
                activity.headTitle.text = String.format("预计 %S 结束", DateUtil.formatEpochSeconds(activity.auctionDetail!!.time_end, "MM月dd日 HH:mm"))
                // The button reads "bid now" when the user has no bids (my_price_num "0") or
                // member_status is not "1". Only a user who has bid and has status "1" sees the
                // "outbid, keep bidding" text.
                if (TextUtils.equals(activity.auctionDetail!!.my_price_num, "0") || !TextUtils.equals(activity.auctionDetail!!.member_status, "1")) {
                    activity.confirmButton.text = "立即出价"
                } else {
                    //被超越
                    activity.confirmButton.text = "被超越，继续出价"
                }
                activity.confirmButton.isEnabled = true
                activity.bottomBar.setBackgroundResource(R.drawable.bg_auction_orange)
                activity.confirmButton.setBackgroundColor(activity.resources.getColor(com.evvevik.app.framework.R.color.main_orange))
            }
        }

        // Second pass by member_status, which runs after the state pass and wins over it: "2"
        // renames the button to "not registered" and recolours it, and "3" changes the running
        // button text to "leading"; statuses "4" and "6" replace the head title set above.
        when (activity.auctionDetail!!.member_status!!) {
            "1" -> {
                activity.stateTitle.text = "当前价："
            }
            "2" -> {
                //未报名
                activity.confirmButton.text = "未报名"
                activity.confirmButton.setBackgroundColor(activity.resources.getColor(R.color.color_6978B7))
                activity.stateTitle.text = "当前价："
            }
            "3" -> {
                //正在领先
                activity.confirmButton.text = "正在领先中"
                activity.stateTitle.text = "当前价："
            }
            "4" -> {
                //未参拍
                activity.headTitle.text = "您未参拍"
                activity.stateTitle.text = "成交价："
            }
            "5" -> {
                //竞拍成功
                activity.stateTitle.text = "成交价："
            }
            "6" -> {
                //竞拍失败
                activity.headTitle.text = "很遗憾，您未中拍"
                activity.stateTitle.text = "成交价："
            }
        }

        // Polling runs only for a running auction ("3") with a user who is not unregistered (not
        // "2"). In every other case the handler is cleared and set to null, so the next running
        // state can start polling again.
        if (TextUtils.equals(activity.auctionDetail!!.member_status, "2") || !TextUtils.equals(activity.auctionDetail!!.state, "3")) {
            if (activity.handler != null) {
                activity.handler!!.removeCallbacksAndMessages(null)
                activity.handler = null
            }
        } else {
            // The handler is created and the poller posted only when none exists, so repeated
            // showDetail calls while running do not start a second poll chain.
            if (activity.handler == null) {
                activity.handler = Handler()
                activity.handler!!.post(AuctionStatePoller(activity, 1))
            }
        }

        ImageLoader.load(activity.auctionDetail!!.au_img, activity.coverImage)
        activity.currentPrice.text = "¥" + activity.auctionDetail!!.au_price_now
        val orange = activity.resources.getColor(R.color.color_333333)
        // The span runs from index 2 (the space after "围观") to length - 1, so the count and its
        // spaces are coloured and the trailing "次" is not.
        val hit = SpannableString(String.format("围观 %S 次", activity.auctionDetail!!.hit))
        hit.setSpan(ForegroundColorSpan(orange), 2, hit.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        activity.hitCount.text = hit
        // Same pattern as the hit count: indices 2 to length - 1 cover the member number, leaving
        // "报名" and the trailing "人" uncoloured.
        val apply = SpannableString("报名 " + activity.auctionDetail!!.au_member_num + " 人")
        apply.setSpan(ForegroundColorSpan(orange), 2, apply.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        activity.applyCount.text = apply
        // Here the span starts at 4, right after the four-character "设置提醒", and again stops before
        // the trailing "人".
        val mark = SpannableString(String.format("设置提醒 %S 人", activity.auctionDetail!!.notice_num))
        mark.setSpan(ForegroundColorSpan(orange), 4, mark.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        activity.markCount.text = mark
        activity.recordText.text = "拍卖记录(" + activity.auctionDetail!!.au_price_num + "条)"

        val theAdapter = activity.recordAdapter
        val priceList = activity.auctionDetail!!.au_price_list!!
        val memberStatus = activity.auctionDetail!!.member_status!!
        // The adapter's own item list is cast and refilled in place, then notifyDataSetChanged
        // redraws it. au_price_list must be non-null, and the cast assumes items is an ArrayList.
        val records = theAdapter.items as ArrayList<Any?>
        records.clear()
        records.addAll(priceList)
        // The member status is passed to the adapter as extra on every refresh.
        theAdapter.extra = memberStatus
        theAdapter.notifyDataSetChanged()

        val red = activity.resources.getColor(R.color.color_d0021b)
        // Each label below colours only its value: the start index equals the label's length
        // including ":" and the space, so 5 lands on "¥" here and 6 lands on "¥" in "加价幅度: ¥".
        val startPrice = SpannableString("起拍价: ¥" + activity.auctionDetail!!.au_price)
        // This "orange" variable holds the color_333333 resource, not the framework's main_orange
        // used elsewhere.
        startPrice.setSpan(ForegroundColorSpan(orange), 5, startPrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        activity.startPrice.text = startPrice
        val priceRange = SpannableString("加价幅度: ¥" + activity.auctionDetail!!.au_add_price)
        priceRange.setSpan(ForegroundColorSpan(orange), 6, priceRange.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        activity.startPriceRange.text = priceRange
        activity.cycleText.visibility = View.VISIBLE
        val cycle = SpannableString("延时周期: " + activity.auctionDetail!!.au_time_add)
        cycle.setSpan(ForegroundColorSpan(orange), 6, cycle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        activity.cycleText.text = cycle
        activity.firstBuyerText.visibility = View.VISIBLE
        if (TextUtils.isEmpty(activity.auctionDetail!!.youxuan_member)) {
            activity.firstBuyerText.text = "优先购买人: 无"
        } else {
            val firstBuyer = SpannableString("优先购买人: " + activity.auctionDetail!!.youxuan_member)
            // "优先购买人: " is seven characters, so index 7 starts the buyer name, which is shown in
            // the red colour; an empty name shows "无" with no span.
            firstBuyer.setSpan(ForegroundColorSpan(red), 7, firstBuyer.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            activity.firstBuyerText.text = firstBuyer
        }
        val startTime = SpannableString("开拍时间: " + DateUtil.formatEpochSeconds(activity.auctionDetail!!.time_begin, "yyyy-MM-dd HH:mm"))
        startTime.setSpan(ForegroundColorSpan(orange), 6, startTime.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        activity.startTimeText.text = startTime
        val endTime = SpannableString("结束时间: " + DateUtil.formatEpochSeconds(activity.auctionDetail!!.time_end, "yyyy-MM-dd HH:mm"))
        endTime.setSpan(ForegroundColorSpan(orange), 6, endTime.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        activity.endTimeText.text = endTime
        // "竞拍规则:" is followed by two spaces, so index 6 starts at the second space and the rule
        // sentence after it.
        val rule = SpannableString("竞拍规则:  至少一人报名且出价不低于起拍价，方可成交")
        rule.setSpan(ForegroundColorSpan(orange), 6, rule.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        activity.ruleText.text = rule
        val untilEnd = SpannableString("尾款支付截止: 按竞买公告中的截止时间及时支付")
        // "尾款支付截止: " is eight characters, so the span starts exactly at the payment note.
        untilEnd.setSpan(ForegroundColorSpan(orange), 8, untilEnd.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        activity.untilEndText.text = untilEnd
        val info = SpannableStringBuilder("竞买前请务必遵照")
        val linkSpan = SpannableString("《竞拍规则》")
        // Only the "《竞拍规则》" part is clickable, through AuctionRuleSpan, and the rest of the notice
        // is plain text appended around it.
        linkSpan.setSpan(AuctionRuleSpan(activity), 0, linkSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        info.append(linkSpan)
        info.append("及标的物情况介绍要求，进行网上看样、了解标的物信息、了解竞买资质及尾款支付方式等内容。如违反规定，您的保证金不予返还，请谨慎参与。")
        activity.importantInfoText.text = info
        // The link span needs LinkMovementMethod to receive taps; the highlight colour is then set
        // to transparent so a tap leaves no visible highlight.
        activity.importantInfoText.movementMethod = LinkMovementMethod.getInstance()
        //去除点击高亮
        activity.importantInfoText.highlightColor = ContextCompat.getColor(activity.mContext, com.evvevik.app.framework.R.color.transparent)

        // The content HTML is wrapped by OrderFormatter.wrapHtml and loaded as UTF-8 HTML with no
        // base URL.
        activity.webView.loadData(OrderFormatter.wrapHtml(activity.auctionDetail!!.content), "text/html; charset=UTF-8", null)
    }
}
