/*
 * Runs the account tab screen: it binds each view of its layout by hand, builds the order-status
 * grid, shipping marquee, service menu and bottom ad grid, and fills them from the account held by
 * JFApplication and from an app config cached as JSON in MMKV. onCreateView must run first, since
 * findViews, setViewListener and most binders dereference binding with !!, and onDestroyView sets
 * it back to null. Resume callbacks, EventBus events and pull-to-refresh start reloads, guarded by
 * the requestingUserInfo and requestingAccount flags. A one-second RxJava ticker redraws the
 * group-buying countdown from an absolute end time, and companion helpers take the fragment as a
 * parameter.
 */
package com.eldetra.app.jf.fragment

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.JFActivity
import com.eldetra.app.jf.activity.JYFollowActivity
import com.eldetra.app.jf.activity.JYFootprintActivity
import com.eldetra.app.jf.activity.JYMemberActivity
import com.eldetra.app.jf.activity.JYNotificationCenterActivity
import com.eldetra.app.jf.activity.JYPersonalInfoActivity
import com.eldetra.app.jf.activity.JYSettingActivity
import com.eldetra.app.jf.activity.account.DiscountCouponActivity
import com.eldetra.app.jf.activity.account.verify.NewVerifyActivity
import com.eldetra.app.jf.activity.account.verify.VerifyInfoInCheckingActivity
import com.eldetra.app.jf.activity.postalGroupOrder.PostalGroupOrderTabActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.EventParams
import com.eldetra.app.jf.activity.saleService.JYAfterSalesActivity
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import com.eldetra.app.jf.adapter.JYAccountBottomAdvertisementAdapter
import com.eldetra.app.jf.bean.AccountTabItem
import com.eldetra.app.jf.bean.AccountTabNumBean
import com.eldetra.app.jf.bean.GroupBuyingAccountOrderGoods
import com.eldetra.app.jf.bean.JYSharePopBean
import com.eldetra.app.jf.event.JYAppConfigEvent
import com.eldetra.app.jf.event.LoginSuccessEvent
import com.eldetra.app.jf.event.RefreshMainEvent
import com.eldetra.app.jf.model.AdvBaseModel
import com.eldetra.app.jf.model.AppConfigModel
import com.eldetra.app.jf.model.PlusBack_Per
import com.eldetra.app.jf.net.AccountService
import com.eldetra.app.jf.net.GroupBuyingService
import com.eldetra.app.jf.net.OrderService
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.tools.edge.EdgeBarConfig
import com.eldetra.app.jf.widgets.CustomRoundImageView
import com.eldetra.app.jf.widgets.ImageDialog
import com.eldetra.app.jf.widgets.JYRefreshHeader
import com.eldetra.app.jf.widgets.SignInDialog
import com.eldetra.app.jf.widgets.SharePopup
import com.eldetra.app.jf.widgets.countdownview.CountdownView
import com.eldetra.app.jf.widgets.marqueen.MarqueeView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.huawei.hms.framework.common.NetworkUtil
import com.evvevik.app.framework.fragment.LazyFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.bean.SHARE_MEDIA

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.launch

import app.event.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.install.AppInstallUtils
import app.bridge.ViewDelegate
import bridge.RefreshDispatcher
import countdown.CountdownStyleBuilder
import decoration.GridSpacingItemDecoration
import app.jf.listener.ClickDispatcher
import image.ImageLoader
import listeners.CountdownEndHandler
import marquee.OrderMarqueeFactory
import navigation.ActivityNavigator
import style.CountdownBackgroundBuilder
import app.adapter2.StringUtils
import app.util.CommonUtils
import app.util.DeepLinkRouter
import app.util3.DeviceUtils
import app.util.PermissionHelper
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import app.binding2.AccountViewBinding
import views.ViewFinder

/**
 * Extends LazyFragment, overriding its findViews, setViewListener, onFragmentResume and
 * onFragmentPause hooks, and handles every plain click in onClick by view id. Property
 * initialisers run at construction, so shareTitles and shareIcons, declared further down, are
 * already set when findViews reads them.
 */
class NewTabAccountFragment : LazyFragment(), View.OnClickListener {

    /**
     * Set only in onCreateView and cleared in onDestroyView. Most methods dereference it with !!,
     * so calling them between onDestroyView and the next onCreateView throws NullPointerException;
     * refreshUserInfoViews, bindAppConfig, finishRefresh and bindShippingAbnormal check for null
     * first.
     */
    var binding: AccountViewBinding? = null

    /**
     * Holds the five order-status items built in findViews; bindOrderCounts writes their
     * nonReading counts by position 0 to 4 and returns early unless at least five items exist.
     */
    var orderTabAdapter: AccountTabGridAdapter? = null

    /**
     * Created in findViews; the static bindShippingAbnormal fills its data and views lists and
     * returns early while this is still null.
     */
    var orderMarqueeFactory: OrderMarqueeFactory? = null

    /**
     * Receives the ucenter list from bindAppConfig; each bound item takes its width from
     * menuItemWidth.
     */
    var menuAdapter: AccountServiceMenuAdapter? = null

    /**
     * Receives the ucenter_adv list from bindAppConfig, which also hides the ad grid when that
     * list is null or empty.
     */
    var bottomAdAdapter: JYAccountBottomAdvertisementAdapter? = null

    /**
     * Built when the fragment is constructed; the !! throws NullPointerException right there if
     * RetrofitHelper.getService() returns null.
     */
    val accountService: AccountService =
            RetrofitHelper.getService()!!.create(AccountService::class.java)

    /**
     * Set true by loadBottomData before it launches queryAccountTabNum. While true, further
     * loadBottomData calls return early and finishRefresh keeps the refresh header open when the
     * host is a JFActivity.
     */
    var requestingUserInfo = false

    val defaultCheckStatus = "0"

    /**
     * Allows the verification prompt in showSignInIfNeeded. That prompt is tested before the
     * sign-in prompt, so when it applies the sign-in prompt is not chosen in the same call.
     */
    var showVerifyPrompt = true

    /**
     * Dismissed in onDestroyView, but only while the host activity is neither destroyed nor
     * finishing.
     */
    var alertDialog: ImageDialog? = null

    @Volatile
    var dialog: SignInDialog? = null

    /**
     * Allows the sign-in prompt in showSignInIfNeeded, which also needs account.is_sign to be "0"
     * and the stored show_sign_in flag to be "1".
     */
    var showSignInPrompt = true

    /**
     * Built at construction like accountService, with the same NullPointerException if
     * getService() returns null.
     */
    val groupBuyingService: GroupBuyingService =
            RetrofitHelper.getService()!!.create(GroupBuyingService::class.java)

    /**
     * The group-buying order the ticker works on. startGroupBuyingCountdown starts the ticker only
     * when this is non-null and its seconds is neither empty nor "0"; onDestroy sets it to null.
     */
    var groupBuyingGoods: GroupBuyingAccountOrderGoods? = null

    /**
     * Set true by loadAccountInfo before it launches fetchGroupBuyingInfo. While true, further
     * loadAccountInfo calls return early and finishRefresh leaves the refresh header open in a
     * JFActivity host.
     */
    var requestingAccount = false

    /**
     * Width in pixels given to each service menu item by AccountServiceMenuAdapter.convert; 0
     * means not yet set, and onResume posts AccountFragmentTask again on every resume while it
     * stays 0.
     */
    var menuItemWidth = 0

    /**
     * Subscription of the one-second countdown ticker; cancelCountdown disposes it and
     * startGroupBuyingCountdown replaces it.
     */
    var turnTable70Disposable: Disposable? = null

    /**
     * Becomes true when the close button on the float ad is tapped; while true, neither
     * onFragmentResume nor onLoginSuccess launches loadFloatAd. It lives only in this fragment
     * instance, so a new instance starts at false again.
     */
    var floatAdClosed = false

    /**
     * Ad opened by a tap on the float image; while null, that tap does nothing.
     */
    var floatAd: AdvBaseModel? = null

    //初始化控件
    override fun findViews(view: View) {

        //注册eventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            // Guarded by isRegistered so a second findViews call on the same instance does not
            // register twice. Unregistering happens in onDestroy, not onDestroyView, so events can
            // arrive while binding is null; the handlers reach the views only through null checks
            // or methods that make them.
            EventBus.getDefault().register(this)
        }

        //广播
        addHomeReceiver()
        //加载图
        initLoadImg(binding!!.tabAccountLoadImg)

        //设置头部背景图的高度
        val vipTopLayoutHint = DeviceUtils.getScreenWidth(context) * 195 / 375
        // Keeps the header image at a 195:375 height-to-width ratio of the screen, with integer
        // division: a 1080 px wide screen gives 1080 * 195 / 375 = 561 px (561.6 truncated).
        val vipTopLayoutParams = binding!!.tabAccountIvTopImgBg.layoutParams as FrameLayout.LayoutParams
        vipTopLayoutParams.height = vipTopLayoutHint
        // Assigning layoutParams back, rather than only changing the height field, is what makes
        // the view request a new layout with the new height.
        binding!!.tabAccountIvTopImgBg.layoutParams = vipTopLayoutParams
        // The unread badge starts hidden.
        binding!!.tabAccountTvKefuUnread.visibility = View.GONE

        //设置VIP Plus栏的高度
        val titleLayoutParams = binding!!.tabAccountLlVipPlusContainer.layoutParams as LinearLayout.LayoutParams
        // Height follows a 44:351 ratio of the screen width minus 24 dp. On a 1080 px screen at
        // density 3, 24 dp is 72 px, so (1080 - 72) * 44 / 351 = 126 px after integer division.
        titleLayoutParams.height =
                (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(24.0f)) * 44 / 351
        binding!!.tabAccountLlVipPlusContainer.layoutParams = titleLayoutParams
        // Hidden until bindGroupBuyingGoods receives an order with a non-empty depositPrice.
        binding!!.tabAccountGroupBuyingContainer.visibility = View.GONE

        //初始化订单数据
        val tabs = binding!!.tabAccountGvOrderTab
        // Builds the five fixed order-status tabs; their position is what navigateOrderTab and
        // bindOrderCounts rely on (0 unpaid, 1 awaiting shipment, 2 awaiting receipt, 3 awaiting
        // review, 4 after-sales).
        val data = ArrayList<AccountTabItem>()

        // iconIds and names are parallel arrays read with the same index i, so both must keep five
        // entries in the same order.
        val iconIds = intArrayOf(
                R.mipmap.order_state_1,
                R.mipmap.order_state_2,
                R.mipmap.order_state_3,
                R.mipmap.order_state_4,
                R.mipmap.order_state_5
        )
        val names = arrayOf("待付款", "待发货", "待收货", "待评价", "售后")
        // 0..4 is inclusive, giving exactly five items; adding a tab means changing both arrays,
        // this bound, bindOrderCounts and navigateOrderTab together.
        for (i in 0..4) {
            val item =
                    AccountTabItem()
            item.icon = iconIds[i]
            item.name = names[i]
            data.add(item)
        }

        // One column per item puts all five tabs in a single row.
        tabs.numColumns = data.size
        // Shadows the fragment's own context property for the rest of findViews.
        val context = tabs.context

        val adapter = AccountTabGridAdapter(context, 1)
        // The items are added before the adapter is attached, so the grid draws them on its first
        // layout.
        adapter.items.addAll(data)

        orderTabAdapter = adapter
        tabs.adapter = adapter
        tabs.onItemClickListener = ItemClickDispatcher(this, 2)

        if (binding != null) {

            // The same MarqueeView is later shown, hidden and started flipping by
            // bindShippingAbnormal.
            val marqueeView = binding!!.newTabAccountOrderMarqueeView

            //滚动层
            val inflater = LayoutInflater.from(marqueeView.context)
            val promotionFactory =
                    OrderMarqueeFactory()
            promotionFactory.orderService =
                    RetrofitHelper.getService()!!.create(OrderService::class.java)
            // bindShippingAbnormal inflates every marquee row through factory.inflater, so it has
            // to be set here before any shipping data is bound.
            promotionFactory.inflater = inflater
            // Stored in the field so the static bindShippingAbnormal can reach it; that helper
            // returns early while the field is null.
            orderMarqueeFactory = promotionFactory

            //添加到滚动控件
            marqueeView.setMarqueeFactory(promotionFactory)

            //设置滚动间隔
            marqueeView.setInterval(3000)

            if (orderMarqueeFactory != null) {
                orderMarqueeFactory!!.onItemClickListener = ClickDispatcher(23)

                // Runs before any shipping data exists; bindShippingAbnormal later fills data and
                // views and notifies again.
                orderMarqueeFactory!!.notifyDataChanged()
            }

        }

        // Flexbox wraps service items onto new rows, so how many fit per row depends on the width
        // each item gets from menuItemWidth.
        val flexboxLayoutManager = FlexboxLayoutManager(mContext)

        binding!!.tabAccountServiceRecyclerView.layoutManager = flexboxLayoutManager
        // With nested scrolling off, this list does not dispatch nested scroll events to its
        // scrolling parent; the bottom ad list below is set the same way.
        binding!!.tabAccountServiceRecyclerView.isNestedScrollingEnabled = false
        // setHasFixedSize(true) lets RecyclerView skip re-measuring itself when only the adapter
        // contents change.
        binding!!.tabAccountServiceRecyclerView.setHasFixedSize(true)
        menuAdapter = AccountServiceMenuAdapter()
        // isFirstOnly(true) makes BaseQuickAdapter play its item animation only the first time
        // each position appears.
        menuAdapter!!.isFirstOnly(true)
        // bindToRecyclerView also sets this adapter on the RecyclerView, so no separate setAdapter
        // call is needed.
        menuAdapter!!.bindToRecyclerView(binding!!.tabAccountServiceRecyclerView)
        menuAdapter!!.setOnItemClickListener(AccountItemClickListener(this))
        val manager0 = binding!!.tabAccountBottomAdvertisementRecyclerView.context
        // Bottom ads sit in two columns; the decoration below uses the same span count of 2 with
        // 10 dp spacing.
        binding!!.tabAccountBottomAdvertisementRecyclerView.layoutManager = GridLayoutManager(manager0, 2)
        val decoration = GridSpacingItemDecoration(2, SizeUtils.dp2px(10.0f), false)
        binding!!.tabAccountBottomAdvertisementRecyclerView.addItemDecoration(decoration)
        binding!!.tabAccountBottomAdvertisementRecyclerView.isNestedScrollingEnabled = false
        bottomAdAdapter = JYAccountBottomAdvertisementAdapter()
        bottomAdAdapter!!.setOnItemClickListener(ClickDispatcher(22))
        bottomAdAdapter!!.bindToRecyclerView(binding!!.tabAccountBottomAdvertisementRecyclerView)

        // Edge handling is applied only when the host is a JFActivity and is skipped for any other
        // host.
        if (activity != null && activity is JFActivity) {
            val config = EdgeBarConfig(
                    true, false, binding!!.tabAccountLlUserInfoContainer, false)
            // setupWithRoot receives both the root view and the user-info container, the same
            // container the EdgeBarConfig was built with.
            EdgeBar.setupWithRoot(
                    requireActivity(), config, binding!!.root, binding!!.tabAccountLlUserInfoContainer, null
            )
        }

        //设置刷新view
        if (binding != null) {
            val refreshLayout = binding!!.tabAccountRefreshLayout

            // The header is created from the refresh layout's own context.
            val refreshHeader = JYRefreshHeader(refreshLayout.context)
            //刷新控件向下偏移
            refreshHeader.setPadding(0, SizeUtils.dp2px(44.0f), 0, 0)
            refreshLayout.setRefreshHeader(refreshHeader)
        }

        //分享位置
        shareItems = ArrayList()

        //封装分享数据源
        val shareTitlesArr: Array<String> = shareTitles
        // Pairs shareTitles[i] with shareIcons[i]; both arrays have seven entries, and their order
        // is also the index order that shareToPlatform switches on, from 0 for the first title to
        // 6 for copying the link.
        for (i in shareTitlesArr.indices) {
            shareItems!!.add(
                    JYSharePopBean(
                            shareIcons[i],
                            shareTitlesArr[i]
                    )
            )
        }

        // Called last, once every list, listener and header above has been set up.
        dismissLoadImg()
    }

    //设置点击事件
    override fun setViewListener() {
        // Every plain click routes to onClick, which tells the views apart by id; the refresh
        // layout instead gets its own two listeners below.
        binding!!.tabAccountIvScan.setOnClickListener(this)
        binding!!.tabAccountIvSetting.setOnClickListener(this)
        binding!!.tabAccountFlKefuContainer.setOnClickListener(this)
        binding!!.tabAccountIvUserHeadImg.setOnClickListener(this)
        binding!!.tabAccountIvAuthState.setOnClickListener(this)
        binding!!.tabAccountTvVipPlusContent.setOnClickListener(this)
        binding!!.tabAccountIvVipPlusBtn.setOnClickListener(this)
        binding!!.tabAccountLlCollectContainer.setOnClickListener(this)
        binding!!.tabAccountLlFollowStoreContainer.setOnClickListener(this)
        binding!!.tabAccountLlFootprintContainer.setOnClickListener(this)
        binding!!.newTabAccountTvOrderMore.setOnClickListener(this)
        binding!!.newTabAccountTvOrderTitle.setOnClickListener(this)
        binding!!.accountTabIvFloatImage.setOnClickListener(this)
        binding!!.accountTabIvFloatClose.setOnClickListener(this)
        binding!!.tabAccountLlDiscountContainer.setOnClickListener(this)
        binding!!.tabAccountLlSignContainer.setOnClickListener(this)
        binding!!.tabAccountRefreshLayout.setOnRefreshListener(AccountItemClickListener(this))
        binding!!.tabAccountRefreshLayout.setOnMultiListener(RefreshDispatcher(this, 13))
        binding!!.tabAccountGroupBuyingContainer.setOnClickListener(this)
    }

    //获取布局文件
    override fun setLayoutView(): Int = 0

    /**
     * Inflates the layout itself instead of relying on setLayoutView, which returns 0, builds
     * AccountViewBinding from views looked up one by one, and stores the root in mView before
     * returning it.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflated with a null parent and attachToRoot false, so the container argument is ignored
        // and the root's layout_ attributes have no parent to apply them.
        val view = inflater.inflate(R.layout.new_tab_account_fragment, null, false)
        //逐个查找布局中的控件，缺少任一控件时抛出异常
        var id = R.id.account_tab_iv_float_close
        // The do-while(false) body runs once: each missing view breaks out of the labelled block
        // to the throw below, and a complete lookup returns from inside it.
        bind@ do {
            val floatClose = ViewFinder.findChildViewById(id, view) as ImageView? ?: break@bind
            id = R.id.account_tab_iv_float_image
            val floatImage = ViewFinder.findChildViewById(id, view) as ImageView? ?: break@bind
            id = R.id.account_tab_rl_float_container
            val floatContainer = ViewFinder.findChildViewById(id, view) as RelativeLayout? ?: break@bind
            id = R.id.new_tab_account_order_marqueeView
            val orderMarqueeView = ViewFinder.findChildViewById(id, view) as MarqueeView? ?: break@bind
            id = R.id.new_tab_account_tv_order_more
            val orderMore = ViewFinder.findChildViewById(id, view) as TextView? ?: break@bind
            id = R.id.new_tab_account_tv_order_title
            val orderTitle = ViewFinder.findChildViewById(id, view) as TextView? ?: break@bind
            id = R.id.tab_account_bottom_advertisement_recyclerView
            val bottomAdRecyclerView = ViewFinder.findChildViewById(id, view) as RecyclerView? ?: break@bind
            id = R.id.tab_account_collect_num
            val collectNum = ViewFinder.findChildViewById(id, view) as TextView? ?: break@bind
            id = R.id.tab_account_discount_tv_num
            val discountNum = ViewFinder.findChildViewById(id, view) as TextView? ?: break@bind
            id = R.id.tab_account_fl_kefu_container
            val kefuContainer = ViewFinder.findChildViewById(id, view) as FrameLayout? ?: break@bind
            id = R.id.tab_account_group_buying_container
            val groupBuyingContainer = ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: break@bind
            id = R.id.tab_account_group_buying_iv_goods_img
            val groupBuyingGoodsImg = ViewFinder.findChildViewById(id, view) as ImageView? ?: break@bind
            id = R.id.tab_account_group_buying_iv_goods_tag
            val groupBuyingGoodsTag = ViewFinder.findChildViewById(id, view) as ImageView? ?: break@bind
            id = R.id.tab_account_group_buying_tv_count_down
            val groupBuyingCountDown = ViewFinder.findChildViewById(id, view) as TextView? ?: break@bind
            id = R.id.tab_account_group_buying_tv_goods_price
            val groupBuyingGoodsPrice = ViewFinder.findChildViewById(id, view) as TextView? ?: break@bind
            id = R.id.tab_account_group_buying_tv_more
            // Views looked up without keeping the result are still required; a missing one throws
            // like the others even though the binding never holds it.
            ViewFinder.findChildViewById(id, view) as TextView? ?: break@bind
            id = R.id.tab_account_group_buying_tv_pay_hint
            ViewFinder.findChildViewById(id, view) as TextView? ?: break@bind
            id = R.id.tab_account_group_buying_tv_title
            ViewFinder.findChildViewById(id, view) as TextView? ?: break@bind
            id = R.id.tab_account_gv_order_tab
            val orderTab = ViewFinder.findChildViewById(id, view) as GridView? ?: break@bind
            id = R.id.tab_account_iv_auth_state
            val authState = ViewFinder.findChildViewById(id, view) as ImageView? ?: break@bind
            id = R.id.tab_account_iv_notice_message
            ViewFinder.findChildViewById(id, view) as ImageView? ?: break@bind
            id = R.id.tab_account_iv_plus_sign
            val plusSign = ViewFinder.findChildViewById(id, view) as ImageView? ?: break@bind
            id = R.id.tab_account_iv_scan
            val scan = ViewFinder.findChildViewById(id, view) as ImageView? ?: break@bind
            id = R.id.tab_account_iv_setting
            val setting = ViewFinder.findChildViewById(id, view) as ImageView? ?: break@bind
            id = R.id.tab_account_iv_shopper_level
            val shopperLevel = ViewFinder.findChildViewById(id, view) as ImageView? ?: break@bind
            id = R.id.tab_account_iv_top_img_bg
            val topImgBg = ViewFinder.findChildViewById(id, view) as ImageView? ?: break@bind
            id = R.id.tab_account_iv_user_head_img
            val userHeadImg = ViewFinder.findChildViewById(id, view) as ImageView? ?: break@bind
            id = R.id.tab_account_iv_vip_level
            val vipLevel = ViewFinder.findChildViewById(id, view) as ImageView? ?: break@bind
            id = R.id.tab_account_iv_vip_plus_btn
            val vipPlusBtn = ViewFinder.findChildViewById(id, view) as ImageView? ?: break@bind
            id = R.id.tab_account_ll_collect_container
            val collectContainer = ViewFinder.findChildViewById(id, view) as FrameLayout? ?: break@bind
            id = R.id.tab_account_ll_discount_container
            val discountContainer = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: break@bind
            id = R.id.tab_account_ll_follow_collect_footprint_coupon_container
            ViewFinder.findChildViewById(id, view) as LinearLayout? ?: break@bind
            id = R.id.tab_account_ll_follow_store_container
            val followStoreContainer = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: break@bind
            id = R.id.tab_account_ll_footprint_container
            val footprintContainer = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: break@bind
            id = R.id.tab_account_ll_sign_container
            val signContainer = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: break@bind
            id = R.id.tab_account_ll_user_info_container
            val userInfoContainer = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: break@bind
            id = R.id.tab_account_ll_user_name_container
            ViewFinder.findChildViewById(id, view) as LinearLayout? ?: break@bind
            id = R.id.tab_account_ll_vip_plus_container
            val vipPlusContainer = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: break@bind
            id = R.id.tab_account_load_img
            val loadImg = ViewFinder.findChildViewById(id, view) as ImageView? ?: break@bind
            id = R.id.tab_account_refresh_layout
            val refreshLayout = ViewFinder.findChildViewById(id, view) as SmartRefreshLayout? ?: break@bind
            id = R.id.tab_account_rl_account_title
            ViewFinder.findChildViewById(id, view) as RelativeLayout? ?: break@bind
            id = R.id.tab_account_rl_avatar_container
            ViewFinder.findChildViewById(id, view) as RelativeLayout? ?: break@bind
            id = R.id.tab_account_service
            ViewFinder.findChildViewById(id, view) as LinearLayout? ?: break@bind
            id = R.id.tab_account_service_recyclerView
            val serviceRecyclerView = ViewFinder.findChildViewById(id, view) as RecyclerView? ?: break@bind
            id = R.id.tab_account_sign_tv_num
            ViewFinder.findChildViewById(id, view) as TextView? ?: break@bind
            id = R.id.tab_account_tv_kefu_unread
            // Looked up as a plain View, so any view type carrying this id is accepted.
            val kefuUnread = ViewFinder.findChildViewById(id, view) as View? ?: break@bind
            id = R.id.tab_account_tv_user_name
            val userName = ViewFinder.findChildViewById(id, view) as TextView? ?: break@bind
            id = R.id.tab_account_tv_vip_plus_content
            val vipPlusContent = ViewFinder.findChildViewById(id, view) as TextView? ?: break@bind

            // The layout root has to be a FrameLayout, otherwise this cast throws
            // ClassCastException.
            val root = view as FrameLayout
            // Arguments are positional and must match AccountViewBinding's parameter order; two
            // views of the same type swapped here would still compile but end up in the wrong
            // fields.
            binding = AccountViewBinding(root,
                    floatClose, floatImage, floatContainer, orderMarqueeView, orderMore,
                    orderTitle, bottomAdRecyclerView, collectNum, discountNum, kefuContainer,
                    groupBuyingContainer, groupBuyingGoodsImg, groupBuyingGoodsTag, groupBuyingCountDown, groupBuyingGoodsPrice,
                    orderTab, authState, plusSign, scan, setting,
                    shopperLevel, topImgBg, userHeadImg, vipLevel, vipPlusBtn,
                    collectContainer, discountContainer, followStoreContainer, footprintContainer,
                    signContainer, userInfoContainer, vipPlusContainer, loadImg,
                    refreshLayout, serviceRecyclerView, kefuUnread, userName,
                    vipPlusContent)
            mView = root
            return root
        } while (false)
        // getResourceName returns the full name in the form package:id/entry_name, so the message
        // names the exact view the layout lacks.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * On the first visible resume it binds the account and the cached config, then loads
     * group-buying and float ad data. On every resume with a live view it checks the group-buying
     * refresh flag, reloads the bottom counts when the network is up and restarts the countdown.
     * The page-start event is sent even when the view is destroyed.
     */
    override fun onFragmentResume(isFirst: Boolean, isViewDestroyed: Boolean) {
        super.onFragmentResume(isFirst, isViewDestroyed)

        if (!isViewDestroyed) {
            if (isFirstVisible()) {
                try {
                    refreshUserInfoViews()
                    // Reads the config JSON cached under sp_main_config; an empty string means
                    // nothing is cached and bindAppConfig is skipped.
                    val mmkv = MMKV.mmkvWithID("app_preference")
                    val s = mmkv.decodeString("sp_main_config", "")
                    if (!TextUtils.isEmpty(s)) {
                        // A parse failure lands in the catch below, which only prints it, so
                        // loadAccountInfo and the float ad load still run afterwards.
                        val model =
                                GsonUtils.fromJson(s, AppConfigModel::class.java)
                        bindAppConfig(model)
                    }
                } catch (exc: Exception) {
                    exc.printStackTrace()
                }

                //查询团购信息
                loadAccountInfo()

                //拉取浮窗广告
                if (!floatAdClosed) {
                    // Launched in lifecycleScope, so the coroutine is cancelled when the
                    // fragment's lifecycle is destroyed.
                    lifecycleScope.launch { loadFloatAd() }
                }
            }

            //刷新团购信息
            if (CommonUtils.needRefreshGroupBuying) {
                // The flag is cleared right after the call even when loadAccountInfo returns early
                // because a request is already running or no account is present.
                loadAccountInfo()
                CommonUtils.needRefreshGroupBuying = false
            }

            // A null mContext skips the bottom counts, and so does an unavailable network, with no
            // retry scheduled here.
            mContext?.let {
                if (NetworkUtil.isNetworkAvailable(it)) {
                    loadBottomData()
                }
            }

            // Runs on every resume with a live view, restarting the ticker that onFragmentPause
            // cancelled, based on the groupBuyingGoods field.
            startGroupBuyingCountdown()
        }

        // Paired with onPageEnd in onFragmentPause under the same page name.
        MobclickAgent.onPageStart("主页面-个人中心")
    }


    /**
     * Cancels any running ticker first, so at most one interval subscription exists at a time. A
     * new one starts only for a stored order whose seconds is neither empty nor "0"; the first
     * tick arrives one second after subscribing, timed on the io scheduler and delivered on the
     * main thread.
     */
    fun startGroupBuyingCountdown() {
        cancelCountdown()
        if (groupBuyingGoods != null && !TextUtils.isEmpty(groupBuyingGoods!!.seconds) && !TextUtils.equals(groupBuyingGoods!!.seconds, "0")) {
            // The Disposable is kept so cancelCountdown can stop the ticker on pause, on expiry
            // and before the next start.
            turnTable70Disposable = Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(ErrorPrintConsumer)
                    .subscribe(TimerTickConsumer(this, 0))
        }
    }

    /**
     * resumeFlag is reset on every resume. While menuItemWidth is 0 the task is posted to the
     * service list instead of run inline, so it runs later on the main thread; it is posted again
     * on each resume until menuItemWidth becomes nonzero.
     */
    override fun onResume() {
        super.onResume()
        CommonUtils.resumeFlag = false
        if (menuItemWidth == 0) {
            binding!!.tabAccountServiceRecyclerView.post(AccountFragmentTask(this, 0))
        }
    }

    /**
     * The countdown stops whenever the fragment leaves view; onFragmentResume restarts it.
     */
    override fun onFragmentPause() {
        super.onFragmentPause()
        MobclickAgent.onPageEnd("主页面-个人中心")
        cancelCountdown()
    }

    //fragment销毁
    override fun onDestroyView() {
        super.onDestroyView()
        // Dialogs are dismissed only while the host activity exists and is neither destroyed nor
        // finishing; requireActivity cannot throw here because activity was checked for null
        // first.
        if (activity != null && !requireActivity().isDestroyed && !requireActivity().isFinishing) {
            if (alertDialog != null) {
                alertDialog!!.dismiss()
            }
            if (dialog != null) {
                dialog!!.dismiss()
            }
        }

        // From here on, methods that use binding!! throw until onCreateView runs again.
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        try {

            if (EventBus.getDefault().isRegistered(this)) {
                // EventBus is released here rather than in onDestroyView, matching the single
                // registration made by findViews.
                EventBus.getDefault().unregister(this)
            }

            turnTable70Disposable = null
            // With the stored order cleared, startGroupBuyingCountdown does nothing until a new
            // order is stored.
            groupBuyingGoods = null
        } catch (exc: Exception) {
            exc.printStackTrace()
        }
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread even when posted from it. Code 501 asks a
     * JFActivity host to refresh the user info, 200 redraws from the current account, and any
     * other non-null event only tries to close the refresh header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEventRefreshMainThread(msg: RefreshMainEvent?) {
        if (msg != null) {
            //刷新主界面用户数据等配置文件
            when (msg.refreshWhat) {

                501 -> if (activity != null && activity is JFActivity) {
                    (activity as JFActivity).refreshUserInfo(2)
                }

                200 -> refreshUserInfoViews()
            }
            finishRefresh()
        }
    }

    /**
     * Only refreshWhat 1 or 3 is handled. bindAppConfig may remove an entry from model.ucenter in
     * place, and EventBus hands the same event object to every subscriber, so others see the
     * changed list. finishRefresh runs even when the model is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onAppConfigEvent(event: JYAppConfigEvent?) {
        //刷新个人中心的首页配置信息

        if (event != null && (event.refreshWhat == 1 || event.refreshWhat == 3)) {
            if (event.model != null) {
                val model = event.model
                //更新配置
                bindAppConfig(model)

                // Plus info is rebound only when the view still exists and the account carries
                // plus_back.
                if (binding != null && JFApplication.getInstance().account != null
                        && JFApplication.getInstance().account?.plus_back != null) {
                    //更新账户
                    bindPlusBack(JFApplication.getInstance().account?.plus_back, model)
                }
            }

            finishRefresh()
        }
    }

    /**
     * MAIN mode runs the handler directly when posted from the main thread, otherwise it is queued
     * there. A login reloads everything: user info and config through a JFActivity host, then
     * bottom counts, the unread count, the float ad unless closed, and group-buying info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccess(event: LoginSuccessEvent?) {

        CommonUtils.logDebugArgs("用户中心fragment", "收到登录EventBus,用户中心开始调用JFActivity.checkUserInfo()")

        if (activity != null && activity is JFActivity) {
            val jyActivity = activity as JFActivity?
            //获取用户信息
            jyActivity!!.refreshUserInfo(2)

            //获取配置信息
            jyActivity.loadAppConfig(1)
        }

        //查询底部数据
        loadBottomData()

        //查询红点未读数
        if (JFApplication.getInstance().account != null) {
            // The unread count is fetched only when an account is present.
            lifecycleScope.launch { fetchUnReadMsgNum() }
        }

        //查询浮窗广告
        if (!floatAdClosed) {
            lifecycleScope.launch { loadFloatAd() }
        }

        //查询团购信息
        loadAccountInfo()
    }

    /**
     * Dispatches by view id in one if-else chain, so each id matches at most one branch; ids that
     * match none do nothing.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.tab_account_iv_scan) {
            if (activity != null) {
                // 扫描
                val scanActivity = context as? JFActivity
                if (scanActivity != null) {
                    // The scan starts inside the callback given to PermissionHelper for the CAMERA
                    // permission. ScanUtil.startScan uses request code 1 on that activity, so the
                    // scan result comes back to the activity, not to this fragment.
                    PermissionHelper.requestPermissions(arrayOf("android.permission.CAMERA"), 3) { ScanUtil.startScan(scanActivity, 1, HmsScanAnalyzerOptions.Creator().create()) }
                }
            }
        } else if (id == R.id.tab_account_iv_setting) {
            // 用户中心-设置
            startActivity(Intent(v.context, JYSettingActivity::class.java))
        } else if (id == R.id.tab_account_iv_user_head_img) {
            startActivity(Intent(v.context, JYPersonalInfoActivity::class.java))
        } else if (id == R.id.tab_account_fl_kefu_container) {
            startActivity(Intent(v.context, JYNotificationCenterActivity::class.java))
        } else if (id == R.id.tab_account_iv_auth_state) {
            // check_status decides the target: "0" reports an event and opens NewVerifyActivity,
            // "1" opens VerifyInfoInCheckingActivity, and "2", any other value, an empty value or
            // a missing account does nothing.
            val account = JFApplication.getInstance().account
            if (account != null && !TextUtils.isEmpty(account.check_status)) {
                val status = account.check_status
                if (status == "0") {
                    // The analytics event is reported only when the application context exists;
                    // the navigation below does not depend on it.
                    if (Utils.getApp().applicationContext != null) {
                        androidx.lifecycle.SharedHelpers.reportEvent("userCenter_authenticate", EventParams.of("itemId", "去认证"))
                    }
                    startActivity(Intent(mContext, NewVerifyActivity::class.java))
                } else if (status == "1") {
                    startActivity(Intent(mContext, VerifyInfoInCheckingActivity::class.java))
                }
            }
        } else if (id == R.id.tab_account_ll_collect_container) {
            //点击收藏
            if (Utils.getApp().applicationContext != null) {
                androidx.lifecycle.SharedHelpers.reportEvent("userCenter_Collection", EventParams.of("itemId", "收藏"))
            }
            val bundle = Bundle()

            // count is null for a logged-out user; putString stores the null as is.
            val count = if (JFApplication.getInstance().account != null) {
                JFApplication.getInstance().account!!.collect_change_num
            } else {
                null
            }
            bundle.putString("count", count)
            ActivityNavigator.startFragment(
                    activity,
                    MyCollectGoodsFragment::class.java,
                    bundle)
        } else if (id == R.id.tab_account_ll_follow_store_container) {
            // 关注
            if (Utils.getApp().applicationContext != null) {
                androidx.lifecycle.SharedHelpers.reportEvent("userCenter_following", EventParams.of("itemId", "关注"))
            }
            startActivity(Intent(v.context, JYFollowActivity::class.java))
        } else if (id == R.id.tab_account_ll_footprint_container) {
            if (Utils.getApp().applicationContext != null) {
                androidx.lifecycle.SharedHelpers.reportEvent("userCenter_trace", EventParams.of("itemId", "足迹"))
            }
            startActivity(Intent(v.context, JYFootprintActivity::class.java))
        } else if (id == R.id.new_tab_account_tv_order_more
                || id == R.id.new_tab_account_tv_order_title) {
            // 查看更多订单
            ActivityNavigator.startFragment(
                    activity,
                    com.eldetra.app.jf.fragment.order.OrderTabFragment::class.java,
                    null)
        } else if (id == R.id.tab_account_tv_vip_plus_content) {
            // vip文案点击事件
            android.support.v4.media.session.ClickAnalytics.mineVipClick()
            //先判断是否登录
            if (JFApplication.getInstance().account != null) {
                // Opens the H5 page only for a logged-in user, but mineVipClick above is recorded
                // before that check, so it also counts taps made while logged out.
                JYWebH5Activity.startPage(
                        v.context,
                        "",
                        "",
                        6,
                        true)
            }
        } else if (id == R.id.tab_account_iv_vip_plus_btn) {
            // Vip Plus购买按钮
            //先判断是否登录
            if (JFApplication.getInstance().account != null && JFApplication.getInstance().account?.plus_back != null) {
                // is_plus "1" opens JYMemberActivity; any other or empty value records the click
                // and opens the same H5 page as the text above. A missing account or plus_back
                // ignores the tap.
                if (!TextUtils.isEmpty(JFApplication.getInstance().account?.plus_back?.is_plus) &&
                        TextUtils.equals(JFApplication.getInstance().account?.plus_back?.is_plus, "1")) {
                    startActivity(Intent(mActivity, JYMemberActivity::class.java))
                } else {
                    android.support.v4.media.session.ClickAnalytics.mineVipClick()
                    JYWebH5Activity.startPage(
                            v.context,
                            "",
                            "",
                            6,
                            true)
                }
            }
        } else if (id == R.id.tab_account_group_buying_container) {
            // Uses mContext rather than the view's context, and asks for tab 0 through the
            // selectIndex extra.
            val context = mContext
            val intent = Intent(context, PostalGroupOrderTabActivity::class.java)
            intent.putExtra("selectIndex", 0)
            context.startActivity(intent)
        } else if (id == R.id.account_tab_iv_float_image) {
            // Only a loaded floatAd is opened; its fields go to DeepLinkRouter together with the
            // fixed source label.
            if (floatAd != null) {
                DeepLinkRouter.openLink(
                        mContext,
                        floatAd?.ams_id,
                        "个人页面悬浮",
                        floatAd?.type,
                        floatAd?.url_id,
                        floatAd?.url,
                        floatAd?.title
                )
            }
        } else if (id == R.id.account_tab_iv_float_close) {
            // Closing hides the whole container and sets floatAdClosed, which keeps later resumes
            // and logins from loading the ad again for this fragment instance.
            binding!!.accountTabRlFloatContainer.visibility = View.GONE
            floatAdClosed = true
        } else if (id == R.id.tab_account_ll_discount_container) {
            android.support.v4.media.session.ClickAnalytics.mineCouponClick()
            //点击优惠券
            startActivity(Intent(context, DiscountCouponActivity::class.java))
        } else if (id == R.id.tab_account_ll_sign_container) {
            //我的签到
            android.support.v4.media.session.ClickAnalytics.mineSignInClick()
            JYWebH5Activity.startPage(context, "我的签到", "", 8, false)
        }
    }

    /**
     * Starts fetchGroupBuyingInfo only for an account with a non-empty appid, and only when
     * requestingAccount is not already set. It is called on the first visible resume, when
     * CommonUtils.needRefreshGroupBuying is set, after login and when a countdown expires.
     */
    fun loadAccountInfo() {
        if (JFApplication.getInstance().account != null && !TextUtils.isEmpty(JFApplication.getInstance().account?.appid)) {
            if (requestingAccount) {
                return
            }
            // The flag is set before launching, so a second call in the same main-thread turn
            // already sees it and returns.
            requestingAccount = true
            lifecycleScope.launch { fetchGroupBuyingInfo() }
        }
    }


    /**
     * Labels for the share panel, paired by index with shareIcons in findViews; index i here is
     * also case i in shareToPlatform.
     */
    val shareTitles = arrayOf("朋友圈", "微信好友", "支付宝", "QQ好友", "QQ空间", "新浪微博", "复制链接")

    val shareIcons = intArrayOf(
            R.drawable.share_circle,
            R.drawable.share_wx,
            R.drawable.share_alipay,
            R.drawable.share_qq,
            R.drawable.share_qzone,
            R.drawable.share_weibo,
            R.drawable.share_copy
    )

    var popupView: SharePopup? = null

    /**
     * Written once by shareToPlatform and reused by every later share from this fragment instance.
     */
    var shareImageFile: File? = null

    val shareCallback: ViewDelegate = ViewDelegate(this, 13)

    val shareListener =
            EmptyShareListener()

    /**
     * Filled in findViews with one JYSharePopBean per title and icon pair.
     */
    var shareItems: ArrayList<JYSharePopBean>? = null

    //更新View
    fun refreshUserInfoViews() {
        // Any exception in this block is logged and ends the method, so the later steps are
        // skipped; a non-numeric levelid, for example, stops it before the verification icon, the
        // Plus block and the prompts.
        try {
            val userInfo = JFApplication.getInstance().account
            // Returns quietly when logged out or after onDestroyView.
            if (userInfo == null || binding == null) {
                return
            }

            CommonUtils.logDebugArgs("用户中心fragment", "从JFApplication，读取用户信息数据")
            //用户昵称
            if (!TextUtils.isEmpty(userInfo.nickname)) {
                // An empty nickname clears text left over from an earlier bind.
                binding!!.tabAccountTvUserName.text = userInfo.nickname
            } else {
                binding!!.tabAccountTvUserName.text = ""
            }
            //用户头像
            Glide.with(binding!!.tabAccountIvUserHeadImg.context)
                    .load(userInfo.logo)
                    .placeholder(R.mipmap.default_avatar_account_tab)
                    .error(R.mipmap.default_avatar_account_tab)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .circleCrop()
                    .transition(DrawableTransitionOptions.withCrossFade(
                            DrawableCrossFadeFactory.Builder()
                                    .setCrossFadeEnabled(true).build()))
                    .into(binding!!.tabAccountIvUserHeadImg)
            // if_corp picks which level image shows: "0" uses the VIP view and "1" the shopper
            // view, hiding the other in each case, and the chosen view is hidden too when
            // level_img is empty. Any other non-empty value leaves both views as they were; an
            // empty one hides both.
            if (!TextUtils.isEmpty(userInfo.if_corp)) {
                when (userInfo.if_corp) {
                    "0" -> {
                        binding!!.tabAccountIvShopperLevel.visibility = View.GONE
                        if (!TextUtils.isEmpty(userInfo.level_img)) {
                            binding!!.tabAccountIvVipLevel.visibility = View.VISIBLE
                            ImageLoader.load(
                                    userInfo.level_img, binding!!.tabAccountIvVipLevel)
                        } else {
                            binding!!.tabAccountIvVipLevel.visibility = View.GONE
                        }
                    }

                    "1" -> {
                        binding!!.tabAccountIvVipLevel.visibility = View.GONE
                        if (!TextUtils.isEmpty(userInfo.level_img)) {
                            binding!!.tabAccountIvShopperLevel.visibility = View.VISIBLE
                            ImageLoader.load(userInfo.level_img, binding!!.tabAccountIvShopperLevel)
                        } else {
                            binding!!.tabAccountIvShopperLevel.visibility = View.GONE
                        }
                    }
                }
            } else {
                binding!!.tabAccountIvShopperLevel.visibility = View.GONE
                binding!!.tabAccountIvVipLevel.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(userInfo.levelid)) {
                // levelid is parsed as a decimal int; "3" selects drawable level 3 on the VIP
                // image, while text such as "3a" throws NumberFormatException into the outer
                // catch. An empty levelid resets the level to 0.
                val level = userInfo.levelid!!.toInt()
                binding!!.tabAccountIvVipLevel.setImageLevel(level)
            } else {
                binding!!.tabAccountIvVipLevel.setImageLevel(0)
            }

            //认证图标显示
            when (userInfo.check_status) {
                "0" -> {
                    // check_status "0" shows the first-time icon when refuse_reason is empty and
                    // the re-verify icon when it is not; "1" and "2" show their own icons, and any
                    // other value, including null, hides the view.
                    binding!!.tabAccountIvAuthState.visibility = View.VISIBLE
                    if (TextUtils.isEmpty(userInfo.refuse_reason)) {
                        //去认证
                        binding!!.tabAccountIvAuthState.setImageResource(R.drawable.ic_user_go_to_auth)
                    } else {
                        //重新认证
                        binding!!.tabAccountIvAuthState.setImageResource(R.drawable.ic_user_reauth)
                    }
                }
                "1" -> {
                    //正在认证
                    binding!!.tabAccountIvAuthState.visibility = View.VISIBLE
                    binding!!.tabAccountIvAuthState.setImageResource(R.drawable.ic_user_auth_is_checking)
                }
                "2" -> {
                    //认证成功
                    binding!!.tabAccountIvAuthState.visibility = View.VISIBLE
                    binding!!.tabAccountIvAuthState.setImageResource(R.drawable.ic_user_auth_already)
                }
                else ->
                    binding!!.tabAccountIvAuthState.visibility = View.GONE
            }

            // 读取缓存的配置信息
            var appModelCatche: AppConfigModel? = null
            // Parses the cached config again on each call; a failed parse goes to the outer catch
            // and skips the Plus block and the prompts.
            val mmkv = MMKV.mmkvWithID("app_preference")
            val mainModelStr = mmkv.decodeString("sp_main_config", "")
            if (!TextUtils.isEmpty(mainModelStr)) {
                appModelCatche = GsonUtils.fromJson(mainModelStr, AppConfigModel::class.java)
            }

            //VIP Plus显示
            if (userInfo.plus_back != null && appModelCatche != null) {
                // Plus is bound only when both pieces exist; otherwise the Plus views keep their
                // previous state, since bindPlusBack's own null branch is not reached from here.
                bindPlusBack(userInfo.plus_back, appModelCatche)
            }

            //显示签到信息
            showSignInIfNeeded()

        } catch (exc: Exception) {
            CommonUtils.logErrorArgs("用户中心fragment", "func:setViewDataByUserInfo 出现错误,e:" + exc.message)
            exc.printStackTrace()
        }
    }

    //更新服务菜单以及底部广告
    fun bindAppConfig(mainModel: AppConfigModel?) {
        // Ignores a null model and also returns after onDestroyView.
        if (mainModel == null || binding == null) {
            return
        }

        // A null or empty ucenter leaves the menu showing its previous items.
        if (mainModel.ucenter != null && mainModel.ucenter!!.size > 0) {

            // Stays an empty string when logged out, so the "91群主" entry is removed only for an
            // account whose is_main is exactly "0".
            var modelIsMain: String? = ""
            if (JFApplication.getInstance().account != null) {
                modelIsMain = JFApplication.getInstance().account!!.is_main
            }

            //宫格服务布局
            var indexes = -1

            // indexes keeps the last match, so at most one entry is removed even if the name
            // appears twice.
            for (i in mainModel.ucenter!!.indices) {
                val appConfigModel = mainModel.ucenter!![i]
                if (TextUtils.equals(appConfigModel.name, "91群主") && TextUtils.equals(modelIsMain, "0")) {
                    indexes = i
                }
            }

            if (indexes != -1) {
                if (mainModel.ucenter!!.size > indexes) {
                    // Removal changes the model's own list, so the entry is gone for anything else
                    // holding the same model object.
                    mainModel.ucenter!!.removeAt(indexes)
                }
            }

            if (menuAdapter != null) {
                // The adapter's old list is cleared before setNewData hands it the model's list.
                menuAdapter!!.data.clear()
                menuAdapter!!.setNewData(mainModel.ucenter)
            }

        }
        // Unlike the menu, the ad grid is hidden when ucenter_adv is null or empty and shown again
        // as soon as a later config has entries.
        if (mainModel.ucenter_adv != null && mainModel.ucenter_adv!!.size > 0) {
            binding!!.tabAccountBottomAdvertisementRecyclerView.visibility = View.VISIBLE
            if (bottomAdAdapter != null) {
                bottomAdAdapter!!.data.clear()
                bottomAdAdapter!!.setNewData(mainModel.ucenter_adv)
            }
        } else {
            binding!!.tabAccountBottomAdvertisementRecyclerView.visibility = View.GONE
        }
    }

    //更新VipPlus界面视图
    fun bindPlusBack(
            plus_back: PlusBack_Per?,
            mainModel: AppConfigModel?) {
        // A missing plus_back or model, or an empty isShowPlus, hides the Plus bar, removes the
        // name's compound drawables, restores the default header background and skips the content
        // text.
        if (plus_back == null || mainModel == null || TextUtils.isEmpty(mainModel.isShowPlus)) {
            binding!!.tabAccountLlVipPlusContainer.visibility = View.GONE
            binding!!.tabAccountTvUserName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding!!.tabAccountIvTopImgBg.setImageResource(R.drawable.bg_tab_account_top)
            return
        }
        // "1" shows the bar and styles it by is_plus; any other non-empty value hides it like the
        // branch above but still falls through to set the content text.
        if (TextUtils.equals("1", mainModel.isShowPlus)) {
            binding!!.tabAccountLlVipPlusContainer.visibility = View.VISIBLE
            // is_plus "1" uses the purchased look with the plus sign; any other value, including
            // null, uses the not-purchased look.
            if (TextUtils.equals(plus_back.is_plus, "1")) {
                binding!!.tabAccountIvPlusSign.visibility = View.VISIBLE
                binding!!.tabAccountIvVipPlusBtn.setImageResource(
                        R.drawable.ic_vip_plus_go_shopping)
                binding!!.tabAccountLlVipPlusContainer.setBackgroundResource(R.drawable.bg_vip_plus_purchased)
                binding!!.tabAccountIvTopImgBg.setImageResource(R.drawable.bg_tab_account_top_vip_plus)
                binding!!.tabAccountTvVipPlusContent.setTextColor(Color.parseColor("#804d1a"))
            } else {
                binding!!.tabAccountIvPlusSign.visibility = View.GONE
                binding!!.tabAccountIvVipPlusBtn.setImageResource(R.drawable.ic_vip_plus_buy_btn)
                binding!!.tabAccountLlVipPlusContainer.setBackgroundResource(R.drawable.bg_vip_plus_not_purchased)
                binding!!.tabAccountIvTopImgBg.setImageResource(R.drawable.bg_tab_account_top)
                binding!!.tabAccountTvVipPlusContent.setTextColor(Color.parseColor("#ffcc99"))
            }
        } else {
            binding!!.tabAccountLlVipPlusContainer.visibility = View.GONE
            binding!!.tabAccountTvUserName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding!!.tabAccountIvTopImgBg.setImageResource(R.drawable.bg_tab_account_top)
        }

        // Empty content clears text left from an earlier bind.
        if (!TextUtils.isEmpty(plus_back.content)) {
            binding!!.tabAccountTvVipPlusContent.text = plus_back.content
        } else {
            binding!!.tabAccountTvVipPlusContent.text = ""
        }
    }

    //更新底部团购信息
    fun bindGroupBuyingGoods(account: GroupBuyingAccountOrderGoods) {
        // depositPrice decides visibility: empty hides the container and stops here, so nothing
        // else of the order is drawn.
        if (!TextUtils.isEmpty(account.depositPrice)) {
            binding!!.tabAccountGroupBuyingContainer.visibility = View.VISIBLE
        } else {
            binding!!.tabAccountGroupBuyingContainer.visibility = View.GONE
            return
        }
        //商品图片
        Glide.with(binding!!.tabAccountGroupBuyingIvGoodsImg)
                .load(account.goodsImage)
                .placeholder(R.drawable.img_placeholder_load_70)
                .error(R.drawable.img_placeholder_load_70)
                .transform(
                        CenterCrop(),
                        RoundedCorners(SizeUtils.dp2px(5.0f)))
                .thumbnail(
                        Glide.with(binding!!.tabAccountGroupBuyingIvGoodsImg)
                                .load(R.drawable.img_placeholder_load_70)
                                .transform(
                                        CenterCrop(),
                                        RoundedCorners(SizeUtils.dp2px(5.0f))))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(binding!!.tabAccountGroupBuyingIvGoodsImg)
        // The tag is made visible first, then hidden again for a null goodsType or any value other
        // than "1", "2" or "3".
        binding!!.tabAccountGroupBuyingIvGoodsTag.visibility = View.VISIBLE
        if (account.goodsType != null) {
            when (account.goodsType) {
                "1" ->
                    binding!!.tabAccountGroupBuyingIvGoodsTag.setImageResource(
                            R.drawable.ic_group_buying_free_shipping_16)
                "2" ->
                    binding!!.tabAccountGroupBuyingIvGoodsTag.setImageResource(
                            R.drawable.ic_group_buying_special_price_16)
                "3" ->
                    binding!!.tabAccountGroupBuyingIvGoodsTag.setImageResource(
                            R.drawable.ic_group_buying_tail_goods_16)
                else ->
                    binding!!.tabAccountGroupBuyingIvGoodsTag.visibility = View.GONE
            }
        } else {
            binding!!.tabAccountGroupBuyingIvGoodsTag.visibility = View.GONE
        }
        //商品价格
        binding!!.tabAccountGroupBuyingTvGoodsPrice.text = String.format(
                "已付定金￥%s",
                account.depositPrice
        )

        // Empty or "0" seconds hides the countdown label and returns before any ticker is started.
        if (TextUtils.isEmpty(account.seconds)
                || TextUtils.equals(account.seconds, "0")) {
            binding!!.tabAccountGroupBuyingTvCountDown.visibility = View.GONE
            return
        }

        //设置商品剩余支付时间
        binding!!.tabAccountGroupBuyingTvCountDown.visibility = View.VISIBLE
        val now = System.currentTimeMillis()
        // seconds must be a decimal count of seconds; a non-numeric value throws
        // NumberFormatException out of this method.
        val leftSecondes = java.lang.Long.parseLong(account.seconds!!)

        // Turns the relative seconds into an absolute end time in milliseconds: seconds "90" at
        // now = T gives T + 90000, so each tick recomputes the remainder from the clock instead of
        // counting down a stored value.
        account.locationEndTime = leftSecondes * 1000 + now

        // Draws the label at once, so it does not stay stale until the first tick one second
        // later.
        updateCountdown(account)

        // startGroupBuyingCountdown checks the groupBuyingGoods field, not the account passed to
        // this method.
        startGroupBuyingCountdown()
    }

    //获取接口的数据信息
    fun loadBottomData() {
        if (JFApplication.getInstance().account == null) {
            //非登录状态，不做数据更新
            return
        }

        // A running request blocks new ones until requestingUserInfo is false again.
        if (requestingUserInfo) {
            return
        }

        // Set before the launch, so finishRefresh keeps the refresh header open while the query
        // runs.
        requestingUserInfo = true

        //查询底部数据
        lifecycleScope.launch { queryAccountTabNum() }
    }

    /**
     * Chooses at most one prompt per call: the verification prompt when showVerifyPrompt is set
     * and check_status is "0", otherwise the sign-in prompt when showSignInPrompt is set, is_sign
     * is "0" and the stored show_sign_in flag is "1".
     */
    fun showSignInIfNeeded() {
        val account = JFApplication.getInstance().account

        // 判断是否弹出认证或签到窗口
        if (activity == null || requireActivity().isDestroyed || requireActivity().isFinishing
                || account == null
                || !isFragmentVisible()) {
            // Nothing is shown without a live activity, without an account, or while the fragment
            // is not visible.
            return
        }

        //读取是否需要弹出签到框
        val showSignIn = activity!!.getSharedPreferences("app_preference", Context.MODE_PRIVATE).getString("show_sign_in", "1")

        // show_sign_in comes from platform SharedPreferences named app_preference, a different
        // store from the MMKV instance with the same id that holds the config cache; a missing key
        // counts as "1".
        if (showVerifyPrompt && TextUtils.equals(account.check_status, "0")) {
            if (activity == null)
                return
            // runOnUiThread runs the task at once when already on the main thread, otherwise
            // queues it there.
            requireActivity().runOnUiThread(AccountFragmentTask(this, 2))
        } else if (showSignInPrompt
                && TextUtils.equals(account.is_sign, "0")
                && TextUtils.equals(showSignIn, "1")) {

            if (activity == null)
                return
            requireActivity().runOnUiThread(AccountFragmentTask(this, 1))
        }
    }

    /**
     * In a JFActivity host the header closes only when this fragment's requestingUserInfo and
     * requestingAccount and the activity's configRequested and userInfoRequested are all false, so
     * with several loads running, only a call made after the last flag clears closes it. Any other
     * host closes it immediately.
     */
    fun finishRefresh() {
        // 完成刷新操作
        if (binding == null) {
            return
        }

        val act = activity
        val refreshLayout = binding!!.tabAccountRefreshLayout
        if (act != null && act is JFActivity) {
            val myActivity = act as JFActivity?
            if (!requestingUserInfo && !myActivity!!.configRequested
                    && !myActivity.userInfoRequested && !requestingAccount) {
                refreshLayout.finishRefresh()
            }
        } else {
            refreshLayout.finishRefresh()
        }
    }

    /**
     * Disposes only a live subscription; the field keeps the disposed reference, which the
     * isDisposed check then skips.
     */
    fun cancelCountdown() {
        if (turnTable70Disposable != null && !turnTable70Disposable!!.isDisposed) {
            turnTable70Disposable!!.dispose()
        }
    }

    /**
     * Recomputes the remaining time from locationEndTime and the current clock on each call, so
     * delayed ticks do not add up to drift. Returns without touching the label when the order is
     * missing, has no end time, or its seconds is empty or "0".
     */
    fun updateCountdown(groupBuyingGoods: GroupBuyingAccountOrderGoods?) {
        if (groupBuyingGoods == null || groupBuyingGoods.locationEndTime <= 0 || TextUtils.isEmpty(
                        groupBuyingGoods.seconds
                ) || TextUtils.equals(groupBuyingGoods.seconds, "0")) {
            return
        }

        val now = System.currentTimeMillis()
        // Example: 90061000 ms left is 1 day (86400000) with 3661000 remaining, then 1 hour, then
        // 61000 ms gives 1 minute and 1 second, shown as 1天1小时1分1秒; leftover milliseconds are
        // dropped.
        val timeDiff = groupBuyingGoods.locationEndTime - now
        if (timeDiff > 0) {
            // These constants are Int, but timeDiff is a Long, so each division and remainder is
            // done in Long before toInt.
            val oneDay = 1000 * 60 * 60 * 24
            val oneHour = 1000 * 60 * 60
            val oneMinute = 1000 * 60

            val leftDay = (timeDiff / oneDay).toInt()
            val leftHour = ((timeDiff % oneDay) / oneHour).toInt()
            val leftMinute = ((timeDiff % oneHour) / oneMinute).toInt()
            val leftSecond = ((timeDiff % oneMinute) / 1000).toInt()

            // Visibility is written only when it differs, so a tick does not set it again
            // needlessly.
            if (binding!!.tabAccountGroupBuyingTvCountDown.visibility != View.VISIBLE) {
                binding!!.tabAccountGroupBuyingTvCountDown.visibility = View.VISIBLE
            }
            binding!!.tabAccountGroupBuyingTvCountDown.text = String.format(
                    Locale.getDefault(),
                    "距离失效%d天%d小时%d分%d秒",
                    leftDay,
                    leftHour,
                    leftMinute,
                    leftSecond
            )

        } else {
            // Expiry marks seconds "0", which makes this method and startGroupBuyingCountdown
            // ignore the order from now on; it then stops the ticker, hides the label and asks for
            // fresh group-buying data.
            groupBuyingGoods.seconds = "0"
            cancelCountdown()
            binding!!.tabAccountGroupBuyingTvCountDown.text = "距离失效0天0小时0分0秒"
            if (binding!!.tabAccountGroupBuyingTvCountDown.visibility != View.GONE) {
                binding!!.tabAccountGroupBuyingTvCountDown.visibility = View.GONE
            }
            //更新
            loadAccountInfo()
        }
    }

    /**
     * Inner so that convert can read menuItemWidth from the fragment each time an item is bound.
     */
    inner class AccountServiceMenuAdapter : BaseQuickAdapter<AppConfigModel.CatBean, BaseViewHolder>(R.layout.main_type_account) {
        override fun convert(holder: BaseViewHolder, item: AppConfigModel.CatBean) {
            // The cast holds because the service list uses the FlexboxLayoutManager set in
            // findViews; a different layout manager would give other LayoutParams and a
            // ClassCastException here.
            val params = holder.getView<View>(R.id.main_type_ll)
                    .layoutParams as FlexboxLayoutManager.LayoutParams
            // Each bind writes the current width, so items bound after menuItemWidth changes pick
            // up the new value.
            params.width = menuItemWidth

            val img = holder.getView<ImageView>(R.id.img)

            //设置标题
            holder.setText(R.id.title, item.name)

            // CenterInside keeps the whole icon inside the view without cropping, and dontAnimate
            // drops the load transition.
            Glide.with(img.context)
                    .load(item.img)
                    .transform(CenterInside())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .dontAnimate()
                    .into(img)
        }
    }

    companion object {

        /**
         * On first use, writes the share icon to a file under filesDir, then sends it to the
         * target chosen by index 0 to 6, in the same order as shareTitles. Targets with an install
         * check show a toast and stop when the needed component is missing.
         */
        @JvmStatic
        fun shareToPlatform(fragment: NewTabAccountFragment, context: Context, index: Int) {
            if (fragment.shareImageFile == null) {
                val mContext = fragment.mContext
                val resId = R.drawable.ic_launcher_share

                // Only the name of this File matters: concatenating it into path calls toString,
                // which yields "share_icon", so the final path is filesDir/share/share_icon.
                var localFile = File("share_icon")
                // decodeResource turns the drawable resource into the Bitmap compressed below.
                val src = BitmapFactory.decodeResource(
                        mContext.resources,
                        resId
                )
                var path = StringUtils.concat(mContext.filesDir.absolutePath, "/share")
                val filePath = File(path)

                if (!filePath.exists()) {
                    filePath.mkdirs()
                }

                path = path + "/" + localFile

                localFile = File(path)

                try {
                    // createNewFile returns false when the file already exists; FileOutputStream
                    // overwrites it either way, and use closes the stream even on error.
                    localFile.createNewFile()

                    // PNG is lossless, so the quality value 20 passed below has no effect on the
                    // output.
                    FileOutputStream(localFile).use { fileOutputStream ->

                        src.compress(Bitmap.CompressFormat.PNG, 20, fileOutputStream)

                        fileOutputStream.flush()
                    }
                } catch (exc: Exception) {
                    exc.printStackTrace()
                }

                // Assigned whether or not writing succeeded; while it stays non-null, later calls
                // skip the whole file block.
                fragment.shareImageFile = localFile
            }

            when (index) {
                0 -> {
                    //朋友圈
                    val componentName = ComponentName("com.tencent.mm",
                            "com.tencent.mm.ui.tools.ShareToTimeLineUI")

                    // The install check runs only when mContext is non-null; with a null mContext
                    // the share goes ahead without it.
                    if (fragment.mContext != null && !AppInstallUtils.isComponentAvailable(fragment.mContext!!, componentName)) {
                        CommonUtils.showToast("请先安装微信")
                        return
                    }
                    CommonUtils.shareFile(
                            fragment.shareImageFile!!,
                            SHARE_MEDIA.WEIXIN_CIRCLE,
                            "示例商城-家纺专业采购供货平台",
                            "示例商城APP是专为批发家纺打造的B2B平台，汇聚4600+家纺供货商，海量家纺货源，支持一件代发，帮助家纺经销商快速找货，示例商城，网上家纺城！",
                            "http://a.app.qq.com/o/simple.jsp?pkgname=com.eldetra.app.jf",
                            fragment.shareCallback,
                            fragment.shareListener
                    )
                }
                1 -> {
                    //微信好友
                    val componentName = ComponentName("com.tencent.mm",
                            "com.tencent.mm.ui.tools.ShareToTimeLineUI")

                    // Checks the same component as index 0 before sharing to WEIXIN.
                    if (fragment.mContext != null && !AppInstallUtils.isComponentAvailable(fragment.mContext!!, componentName)) {
                        CommonUtils.showToast("请先安装微信")
                        return
                    }
                    CommonUtils.shareFile(
                            fragment.shareImageFile!!,
                            SHARE_MEDIA.WEIXIN,
                            "示例商城-家纺专业采购供货平台",
                            "示例商城APP是专为批发家纺打造的B2B平台，汇聚4600+家纺供货商，海量家纺货源，支持一件代发，帮助家纺经销商快速找货，示例商城，网上家纺城！",
                            "http://a.app.qq.com/o/simple.jsp?pkgname=com.eldetra.app.jf",
                            fragment.shareCallback,
                            fragment.shareListener
                    )
                }
                // ALIPAY is shared to without any install check.
                2 -> CommonUtils.shareFile(
                        fragment.shareImageFile!!,
                        SHARE_MEDIA.ALIPAY,
                        "示例商城-家纺专业采购供货平台",
                        "示例商城APP是专为批发家纺打造的B2B平台，汇聚4600+家纺供货商，海量家纺货源，支持一件代发，帮助家纺经销商快速找货，示例商城，网上家纺城！",
                        "http://a.app.qq.com/o/simple.jsp?pkgname=com.eldetra.app.jf",
                        fragment.shareCallback,
                        fragment.shareListener
                )
                3 -> {
                    val componentName = ComponentName(
                            "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity")

                    // Index 3 and index 4 check the same component before sharing to QQ and QZONE
                    // respectively.
                    if (fragment.mContext != null && !AppInstallUtils.isComponentAvailable(fragment.mContext!!, componentName)) {
                        CommonUtils.showToast("请先安装qq")
                        return
                    }
                    //QQ好友
                    CommonUtils.shareFile(
                            fragment.shareImageFile!!,
                            SHARE_MEDIA.QQ,
                            "示例商城-家纺专业采购供货平台",
                            "示例商城APP是专为批发家纺打造的B2B平台，汇聚4600+家纺供货商，海量家纺货源，支持一件代发，帮助家纺经销商快速找货，示例商城，网上家纺城！",
                            "http://a.app.qq.com/o/simple.jsp?pkgname=com.eldetra.app.jf",
                            fragment.shareCallback,
                            fragment.shareListener
                    )
                }
                4 -> {
                    val componentName = ComponentName(
                            "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity")

                    if (fragment.mContext != null && !AppInstallUtils.isComponentAvailable(fragment.mContext!!, componentName)) {
                        CommonUtils.showToast("请先安装qq")
                        return
                    }
                    //QQ空间
                    CommonUtils.shareFile(
                            fragment.shareImageFile!!,
                            SHARE_MEDIA.QZONE,
                            "示例商城-家纺专业采购供货平台",
                            "示例商城APP是专为批发家纺打造的B2B平台，汇聚4600+家纺供货商，海量家纺货源，支持一件代发，帮助家纺经销商快速找货，示例商城，网上家纺城！",
                            "http://a.app.qq.com/o/simple.jsp?pkgname=com.eldetra.app.jf",
                            fragment.shareCallback,
                            fragment.shareListener
                    )
                }
                // SINA also goes ahead without an install check.
                5 -> //新浪微博
                    CommonUtils.shareFile(
                            fragment.shareImageFile!!,
                            SHARE_MEDIA.SINA,
                            "示例商城-家纺专业采购供货平台",
                            "示例商城APP是专为批发家纺打造的B2B平台，汇聚4600+家纺供货商，海量家纺货源，支持一件代发，帮助家纺经销商快速找货，示例商城，网上家纺城！",
                            "http://a.app.qq.com/o/simple.jsp?pkgname=com.eldetra.app.jf",
                            fragment.shareCallback,
                            fragment.shareListener
                    )
                6 -> {
                    //复制链接

                    val url = "http://a.app.qq.com/o/simple.jsp?pkgname=com.eldetra.app.jf"
                    // Copies the link using the context parameter rather than fragment.mContext,
                    // and does not use the share file; indices outside 0 to 6 reach the empty else
                    // branch after the file has been prepared.
                    DeviceUtils.copyToClipboard(context, url)
                    CommonUtils.showToast("已复制链接")
                }
                else -> {
                }
            }
        }

        /**
         * Gives static callers the fragment's stored activity; the next helper does the same for
         * its context.
         */
        @JvmStatic
        fun getFragmentActivity(fragment: NewTabAccountFragment): Activity? {
            return fragment.mActivity
        }

        @JvmStatic
        fun getFragmentContext(fragment: NewTabAccountFragment): Context? {
            return fragment.mContext
        }

        /**
         * Forwards to the instance method so static callers can bind a group-buying order.
         */
        @JvmStatic
        fun bindGroupBuyingGoods(fragment: NewTabAccountFragment, groupBuyingGoods: GroupBuyingAccountOrderGoods) {
            fragment.bindGroupBuyingGoods(groupBuyingGoods)
        }

        /**
         * Rebuilds the shipping marquee from response.shippingAbnormal: a non-empty list shows the
         * marquee and creates one row view per entry, a null or empty list hides it. Returns early
         * after onDestroyView or before findViews has created the factory.
         */
        @JvmStatic
        fun bindShippingAbnormal(fragment: NewTabAccountFragment, response: AccountTabNumBean) {
            if (fragment.binding == null || fragment.orderMarqueeFactory == null) {
                return
            }

            if (response.shippingAbnormal != null && response.shippingAbnormal!!.size > 0) {
                fragment.binding!!.newTabAccountOrderMarqueeView.visibility = View.VISIBLE

                val factory = fragment.orderMarqueeFactory!!
                val shippingAbnormal = response.shippingAbnormal
                if (shippingAbnormal != null && shippingAbnormal.size != 0) {
                    // factory.data and factory.views are filled in the same order, so row i
                    // belongs to entry i.
                    factory.data = shippingAbnormal
                    // The views list is reused and cleared, or created when null, so rows from an
                    // earlier response are dropped.
                    val views = factory.views
                    if (views == null) {
                        factory.views = ArrayList()
                    } else {
                        views.clear()
                    }
                    for (i in shippingAbnormal.indices) {
                        val abnormal = shippingAbnormal[i]
                        val empty = TextUtils.isEmpty(abnormal.noteType)
                        val inflater = factory.inflater
                        val view: View
                        // noteType "3" gets the unpaid-order layout with a live countdown; any
                        // other or empty noteType gets the plain row layout.
                        if (!empty && TextUtils.equals("3", abnormal.noteType)) {
                            //待付款提醒
                            view = inflater.inflate(R.layout.new_tab_account_order_no_pay_alert, null) as RelativeLayout
                            // Each lookup ends in !!, so a layout missing one of these ids throws
                            // NullPointerException.
                            val goodsImg = view.findViewById<CustomRoundImageView>(R.id.new_tab_account_order_no_pay_alert_iv_goods_img)!!
                            val nameView = view.findViewById<TextView>(R.id.new_tab_account_order_no_pay_alert_tv_name)!!
                            val describeView = view.findViewById<TextView>(R.id.new_tab_account_order_no_pay_alert_tv_describe)!!
                            val countdownView = view.findViewById<CountdownView>(R.id.new_tab_account_order_no_pay_alert_count_view)!!
                            Glide.with(goodsImg.context)
                                    .load(abnormal.img)
                                    .error(R.mipmap.image_load)
                                    .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(5.0f)))
                                    .into(goodsImg)
                            if (!TextUtils.isEmpty(abnormal.title)) {
                                nameView.text = abnormal.title
                            } else {
                                nameView.text = ""
                            }
                            if (!TextUtils.isEmpty(abnormal.des)) {
                                describeView.text = abnormal.des
                            } else {
                                describeView.text = ""
                            }
                            // An empty time hides the countdown; otherwise time is read as whole
                            // seconds.
                            if (!TextUtils.isEmpty(abnormal.time)) {
                                countdownView.visibility = View.VISIBLE
                                //倒计时样式：只显示时分秒
                                val styleBuilder = CountdownStyleBuilder()
                                styleBuilder.showDay = false
                                styleBuilder.showHour = true
                                styleBuilder.showMinute = true
                                styleBuilder.showSecond = true
                                styleBuilder.showMillisecond = false
                                styleBuilder.suffixTextColor = Color.parseColor("#fd5902")
                                styleBuilder.suffixTextBold = true
                                styleBuilder.suffixTextSize = 11.0f
                                styleBuilder.suffixHour = ":"
                                styleBuilder.suffixHourLeftMargin = 1.0f
                                styleBuilder.suffixHourRightMargin = 1.0f
                                styleBuilder.suffixMinute = ":"
                                styleBuilder.suffixMinuteLeftMargin = 1.0f
                                styleBuilder.suffixMinuteRightMargin = 1.0f
                                styleBuilder.suffixGravity = 1
                                styleBuilder.timeTextColor = Color.parseColor("#fd5902")
                                styleBuilder.timeTextBold = true
                                styleBuilder.timeTextSize = 11.0f
                                val backgroundBuilder = CountdownBackgroundBuilder()
                                backgroundBuilder.showTimeBg = true
                                backgroundBuilder.changed = true
                                backgroundBuilder.showTimeBgDivisionLine = false
                                backgroundBuilder.changed = true
                                backgroundBuilder.radius = 4.0f
                                backgroundBuilder.changed = true
                                backgroundBuilder.borderSize = 0.0f
                                backgroundBuilder.changed = true
                                backgroundBuilder.padding = 4.0f
                                backgroundBuilder.changed = true
                                backgroundBuilder.size = 18.0f
                                // The background settings are attached to the style before build,
                                // so they are part of the config applied below.
                                styleBuilder.backgroundInfo = backgroundBuilder
                                val config = styleBuilder.build()
                                // Seconds become milliseconds, for example "3600" gives 3600000
                                // ms; a non-numeric time throws NumberFormatException out of this
                                // helper.
                                val millis = java.lang.Long.parseLong(abnormal.time) * 1000L
                                countdownView.applyStyle(config)
                                countdownView.start(millis)
                                countdownView.setOnCountdownEndListener(CountdownEndHandler(8, factory, abnormal))
                            } else {
                                countdownView.visibility = View.GONE
                            }
                        } else {
                            // Plain rows show time as text exactly as received, without parsing
                            // it.
                            view = inflater.inflate(R.layout.new_tab_account_order_marquee_item_layout, null) as RelativeLayout
                            val goodsImg = view.findViewById<CustomRoundImageView>(R.id.new_tab_account_order_marquee_item_iv_goods_img)!!
                            val nameView = view.findViewById<TextView>(R.id.new_tab_account_order_marquee_item_tv_name)!!
                            val timeView = view.findViewById<TextView>(R.id.new_tab_account_order_marquee_item_tv_time)!!
                            val describeView = view.findViewById<TextView>(R.id.new_tab_account_order_marquee_item_tv_describe)!!
                            Glide.with(goodsImg.context)
                                    .load(abnormal.img)
                                    .error(R.mipmap.image_load)
                                    .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(5.0f)))
                                    .into(goodsImg)
                            if (!TextUtils.isEmpty(abnormal.title)) {
                                nameView.text = abnormal.title
                            } else {
                                nameView.text = ""
                            }
                            if (!TextUtils.isEmpty(abnormal.title)) {
                                nameView.text = abnormal.title
                            } else {
                                nameView.text = ""
                            }
                            if (!TextUtils.isEmpty(abnormal.time)) {
                                timeView.text = abnormal.time
                            } else {
                                timeView.text = ""
                            }
                            if (!TextUtils.isEmpty(abnormal.time)) {
                                timeView.text = abnormal.time
                            } else {
                                timeView.text = ""
                            }
                            if (!TextUtils.isEmpty(abnormal.des)) {
                                describeView.text = abnormal.des
                            } else {
                                describeView.text = ""
                            }
                            if (!TextUtils.isEmpty(abnormal.des)) {
                                describeView.text = abnormal.des
                            } else {
                                describeView.text = ""
                            }
                        }
                        // Each row is added after it is filled, keeping the order of
                        // shippingAbnormal.
                        factory.views.add(view)
                    }
                    // After notifying, the factory is set on its marqueeView again when it has
                    // one.
                    factory.notifyDataChanged()
                    val marqueeView = factory.marqueeView
                    if (marqueeView != null) {
                        marqueeView.setMarqueeFactory(factory)
                    }
                }
            } else {
                fragment.binding!!.newTabAccountOrderMarqueeView.visibility = View.GONE
            }

            // Flipping starts only with two or more entries; a single entry stays still.
            if (response.shippingAbnormal != null && response.shippingAbnormal!!.size > 1) {
                fragment.binding!!.newTabAccountOrderMarqueeView.startFlipping()
            }
        }

        /**
         * Positions 0 to 3 open OrderTabFragment with index position + 1, so the first tab opens
         * index 1 and the fourth opens index 4; position 4 opens JYAfterSalesActivity with
         * distribution false; any other position does nothing.
         */
        @JvmStatic
        fun navigateOrderTab(fragment: NewTabAccountFragment, view: View?, position: Int) {
            when (position) {
                0, 1, 2, 3 -> {
                    val bundle = Bundle()
                    bundle.putInt("index", position + 1)
                    // The fragment is started from the clicked view's context, which is null when
                    // view is null.
                    ActivityNavigator.startFragment(
                            view?.context,
                            com.eldetra.app.jf.fragment.order.OrderTabFragment::class.java,
                            bundle)
                }
                4 -> {
                    val intent = Intent(fragment.mContext, JYAfterSalesActivity::class.java)
                    intent.putExtra("distribution", false)
                    fragment.mContext.startActivity(intent)
                }
            }
        }

        //设置订单数量
        @JvmStatic
        fun bindOrderCounts(fragment: NewTabAccountFragment, response: AccountTabNumBean) {
            // Needs the five items built in findViews; a missing adapter or fewer items leaves all
            // counts unchanged.
            if (fragment.orderTabAdapter == null || fragment.orderTabAdapter!!.items.size < 5) return

            (fragment.orderTabAdapter!!.items[0] as AccountTabItem).nonReading = if (response.orderPay != null) response.orderPay!!.toInt() else 0
            (fragment.orderTabAdapter!!.items[1] as AccountTabItem).nonReading = if (response.orderSend != null) response.orderSend!!.toInt() else 0
            (fragment.orderTabAdapter!!.items[2] as AccountTabItem).nonReading = if (response.orderRec != null) response.orderRec!!.toInt() else 0
            (fragment.orderTabAdapter!!.items[3] as AccountTabItem).nonReading = if (response.orderEva != null) response.orderEva!!.toInt() else 0
            (fragment.orderTabAdapter!!.items[4] as AccountTabItem).nonReading = if (response.orderRefund != null) response.orderRefund!!.toInt() else 0

            // Counts arrive as strings: orderPay "3" sets item 0 to 3, a null field sets 0, and a
            // non-numeric value throws NumberFormatException before the grid is redrawn here.
            fragment.orderTabAdapter!!.notifyDataSetChanged()
        }

    }

    /**
     * Called once the float ad container is shown: the ad picture and its close button show with it.
     */
    fun onFloatAdShown() {
        // binding!! throws if this runs after onDestroyView.
        binding!!.accountTabIvFloatImage.visibility = View.VISIBLE
        binding!!.accountTabIvFloatClose.visibility = View.VISIBLE
    }
}
