/*
 * Shows a product detail page as a lazily loaded fragment. It reads the goods id and launch origin
 * from its arguments, fetches the detail over Retrofit with RxJava when the page first resumes,
 * and hands the reply to ProductDetailLoadCallback. Views are looked up in findViews and wired in
 * setViewListener, which shares one click listener among the page's buttons and creates the spec,
 * parameter and bottom pop-ups once. The share, spec, parameter and video pop-ups then open on
 * demand from the loaded GoodDetailModel. The fragment stays on EventBus from onCreate to
 * onDestroy so it can close itself, report shares and reload after payment events, and onDestroy
 * also dismisses pop-ups, clears a temp image folder and empties both handlers.
 */
package com.eldetra.app.jf.fragment

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Space
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.ShareResultListener
import com.eldetra.app.jf.activity.SimpleResponseHandler
import com.eldetra.app.jf.activity.TabPageChangeListener
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiCreateHelper
import com.eldetra.app.jf.bean.JYSharePopBean
import com.eldetra.app.jf.event.FromLiveGoodsEvent
import com.eldetra.app.jf.event.WeixinShareEvent
import com.eldetra.app.jf.model.GoodDetailModel
import com.eldetra.app.jf.model.GoodsAdvTimeModel
import com.eldetra.app.jf.model.GoodsVideoListModel
import com.eldetra.app.jf.net.GoodsDetailService
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.pay.dialog.ChooseGoodsSpecDialog
import com.eldetra.app.jf.product.fragment.GoodsDetailFragment
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.widgets.DrawableCenterView
import com.eldetra.app.jf.widgets.LottieTabLayout
import com.eldetra.app.jf.widgets.NoScrollViewPager
import com.gsyvideoplayer.video.LandLayoutSimpleVideo
import com.evvevik.app.framework.R.style
import com.evvevik.app.framework.activity.BaseActivity
import com.evvevik.app.framework.fragment.LazyFragment
import com.umeng.analytics.MobclickAgent
import com.xiaomi.push.p2_2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.util.ArrayList
import app.event.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.CommonUtils
import app.util.CallbackObserver
import app.dispatch6.MultiTypeHandler
import app.webview.ShareDialogClickListener
import app.adapter2.MixedListAdapter
import app.event.CallbackAdapter
import navigation.ActivityNavigator
import pay.center.callbacks.IntPair
import com.eldetra.app.jf.fragment.ProductDetailTimerTask
import com.eldetra.app.jf.fragment.ProductDetailHandlerCallback
import com.eldetra.app.jf.fragment.GoodsCollectClickListener
import com.eldetra.app.jf.fragment.ProductDetailLoadCallback
import com.eldetra.app.jf.widgets.SharePopup
import com.eldetra.app.jf.widgets.ChooseColorSpecBinding
import com.eldetra.app.jf.widgets.GoodsPopupDialog
import com.eldetra.app.jf.widgets.GoodsParamPopup
import com.eldetra.app.jf.widgets.GoodsDetailPopClickListener
import com.eldetra.app.jf.widgets.PopupDismissListener
import com.eldetra.app.jf.widgets.VideoDownloadClickListener
import com.eldetra.app.jf.widgets.TakeGoodsStateCallback

class ProductDetailNewFragment : LazyFragment() {

    var bottomContainer: ViewGroup? = null
    var backImage: ImageView? = null
    var shopImage: ImageView? = null
    var searchLayout: LinearLayout? = null
    var tabLayout: LottieTabLayout? = null
    var tabLayoutMianliao: LottieTabLayout? = null
    var viewPager: NoScrollViewPager? = null
    var shareButton: Button? = null
    var buyButton: Button? = null
    var searchEdit: EditText? = null
    var shareImage: ImageView? = null
    var serviceView: DrawableCenterView? = null
    var storeView: DrawableCenterView? = null

    var spaceView: Space? = null

    /**
     * Created once in setViewListener and reused; showSpecOrSize binds a goods model into it only
     * while its own model is still null, so the first model bound stays.
     */
    var specPopup: GoodsPopupDialog? = null
    /**
     * Created once in setViewListener; showParamPopup shows its PopupWindow and onDestroy
     * dismisses it.
     */
    var paramPopup: GoodsParamPopup? = null

    var drawableCenterView: DrawableCenterView? = null

    /**
     * Built once in setViewListener around the inflated bottom layout; onDestroy calls B() on it
     * when it exists.
     */
    @JvmField var bottomPopup: com.xiaomi.push.h? = null

    /**
     * Created when the fragment is constructed and used for each detail request; shareSharePoint
     * and showVideoWindow each create a separate instance from RetrofitHelper.service.
     */
    val goodsDetailService: GoodsDetailService = RetrofitHelper.service.create(GoodsDetailService::class.java)

    /**
     * Created on the first showChooseSpecDialog call, with the order source as its argument, and
     * reused afterwards.
     */
    var chooseSpecDialog: ChooseGoodsSpecDialog? = null

    /**
     * Built once in showSharePopup; its click listener stays bound to the model passed on that
     * first call.
     */
    var sharePopup: SharePopup? = null

    @JvmField var goodDetailModel: GoodDetailModel? = null
    /**
     * Null until showVideoWindow first runs; after that the same model, with the same video
     * entries, is reused for each opening.
     */
    var videoListModel: GoodsVideoListModel? = null
    var advTimeModel: GoodsAdvTimeModel? = null

    var goodsDetailFragment: GoodsDetailFragment? = null

    /**
     * Two title sets; the second adds a third tab after the same first two.
     */
    val tabTitles = arrayOf("商品", "详情")
    val tabTitlesWithRecommend = arrayOf("商品", "详情", "推荐")

    /**
     * Starts empty and is replaced in onCreate by the "id" argument, which is null when that key
     * is missing; loadGoodsDetail makes no request for null or empty.
     */
    @JvmField var goodsId: String? = ""
    var amsId = ""
    var videoId = ""

    /**
     * Launch origin, read from intent_from_where with -1 as default; liveGoodsEvent closes the
     * page only for events carrying the same value.
     */
    var fromWhere = -1

    var isVideoFlag = false

    var isSmallVideoFlag = false

    /**
     * Set true whenever the share, parameter or video pop-up or specPopup is shown.
     */
    var isPopupShown = false
    /**
     * Gates showChooseSpecDialog: while false, that method creates the dialog but does not show
     * it.
     */
    var isCheckedFlag = false

    /**
     * Index-aligned with shareIcons: both hold eight entries and showSharePopup pairs entry i of
     * one with entry i of the other, so an entry added to one array needs its partner at the same
     * index in the other.
     */
    val shareNames = arrayOf(
        "微信好友", "支付宝", "QQ好友", "抖音",
        "新浪微博", "朋友圈", "微信九图", "复制链接"
    )

    val shareIcons = intArrayOf(
        R.drawable.share_wx, R.drawable.share_alipay, R.drawable.share_qq, R.drawable.ic_share_by_douyin,
        R.drawable.share_weibo, R.drawable.share_circle, R.drawable.share_wx_nine_pic, R.drawable.share_copy
    )

    /**
     * Handler(Callback) binds to the Looper of the thread that constructs the fragment; onDestroy
     * removes all pending messages and callbacks of this handler and of handler2.
     */
    @JvmField val handler = Handler(ProductDetailHandlerCallback(this, 0))

    @JvmField internal val shareResultListener = ShareResultListener(this, 2)

    var shareItems: ArrayList<JYSharePopBean>? = null

    var isShareShowing = false
    var pageTitle = ""

    val handler2 = Handler(ProductDetailHandlerCallback(this, 1))

    var orderFrom: String = ""

    /**
     * One listener instance is the click listener for the search bar, keyword field, share icon,
     * back, shop, service and store views and the share and buy buttons.
     */
    val timerTask = ProductDetailTimerTask(this@ProductDetailNewFragment)

    val detailListener = CallbackAdapter(this, 13)

    override fun setLayoutView(): Int {
        return R.layout.product_detail_new
    }

    /**
     * Looks up every view the other methods reach through !!, so it must run before
     * setViewListener and the show methods; the loading image is initialised and hidden straight
     * away.
     */
    override fun findViews(view: View) {
        initLoadImg(view.findViewById(R.id.load))
        dismissLoadImg()
        bottomContainer = view.findViewById(R.id.product_detail_new_title)

        // Title padding applies only inside a BaseActivity host, and any exception here is
        // swallowed so the remaining lookups still run.
        try {
            if (activity != null && activity is BaseActivity) {
                EdgeBar.setTitleBarPadding(requireActivity(), bottomContainer!!)
            }
        } catch (e: Exception) {
        }

        drawableCenterView = view.findViewById(R.id.dcv_product_detail_shopping_cart)

        drawableCenterView!!.setOnClickListener(GoodsCollectClickListener(this@ProductDetailNewFragment))
        backImage = view.findViewById(R.id.product_detail_new_back)
        tabLayoutMianliao = view.findViewById(R.id.product_detail_tab_mianliao_layout)
        shopImage = view.findViewById(R.id.img_product_detail_shop)
        searchLayout = view.findViewById(R.id.product_detail_ll_search)
        searchLayout!!.setOnClickListener(timerTask)
        serviceView = view.findViewById(R.id.img_product_detail_customer_service)
        tabLayout = view.findViewById(R.id.product_detail_tab_layout)
        tabLayout!!.visibility = View.GONE
        searchEdit = view.findViewById(R.id.product_detail_et_keywords)
        searchEdit!!.setOnClickListener(timerTask)
        viewPager = view.findViewById(R.id.product_detail_new_viewpager)
        shareImage = view.findViewById(R.id.goods_detail_fragment_iv_share)
        viewPager!!.setNoScroll(true)
        storeView = view.findViewById(R.id.dcv_product_detail_store)
        shareButton = view.findViewById(R.id.join_shop_market)
        spaceView = view.findViewById(R.id.product_detail_bottom_space)
        buyButton = view.findViewById(R.id.purchase_now)
        // detailHeader and goodsInfoView are lateinit; reading either before these assignments
        // throws UninitializedPropertyAccessException.
        detailHeader = view.findViewById(R.id.product_detail_header)
        goodsInfoView = view.findViewById(R.id.product_detail_goods_info)
        // Both action buttons start disabled; showSpecOrSize disables them again whenever no
        // detail has loaded.
        shareButton!!.isEnabled = false
        buyButton!!.isEnabled = false
    }

    /**
     * Wires listeners and creates the pop-ups; each pop-up is built only while its field is null,
     * so calling this again keeps the existing instances and their state.
     */
    override fun setViewListener() {
        shareImage!!.setOnClickListener(timerTask)
        backImage!!.setOnClickListener(timerTask)
        shopImage!!.setOnClickListener(timerTask)
        serviceView!!.setOnClickListener(timerTask)
        storeView!!.setOnClickListener(timerTask)
        searchEdit!!.setOnClickListener(timerTask)
        shareButton!!.setOnClickListener(timerTask)
        buyButton!!.setOnClickListener(timerTask)
        tabLayout!!.setOnTabSelectListener(com.xiaomi.push.a1_2(this, 13))
        tabLayoutMianliao!!.setOnTabSelectListener(p2_2(this, 11))
        viewPager!!.addOnPageChangeListener(TabPageChangeListener(this@ProductDetailNewFragment, 4))

        if (specPopup == null) {
            specPopup = GoodsPopupDialog(mContext)
            specPopup!!.pushManager = com.xiaomi.push.O_2(this, 13)
        }

        if (paramPopup == null) {
            paramPopup = GoodsParamPopup(mContext)
            paramPopup!!.pushService = com.xiaomi.push.D0_2(this, 13)
        }

        if (bottomPopup == null) {
            val activity = activity
            val popup = com.xiaomi.push.h(10, false)
            popup.d = activity
            val contentView = LayoutInflater.from(activity).inflate(R.layout.popup_bottom_goods_detail, null, false)
            val popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            popup.e = popupWindow
            popupWindow.isOutsideTouchable = true
            popupWindow.setOnDismissListener(PopupDismissListener(popup, 2))
            popup.c_4 = contentView.findViewById(R.id.item_detail_bottom)
            contentView.findViewById<View>(R.id.bt_tv).setOnClickListener(GoodsDetailPopClickListener(popup))
            // PopupWindow needs a non-null background to react to outside touches on older Android
            // versions, which the isOutsideTouchable setting above relies on.
            popupWindow.setBackgroundDrawable(BitmapDrawable())
            bottomPopup = popup
            popup.f = com.xiaomi.push.G0_2(this, 12)
        }
    }

    /**
     * Without arguments the page finishes before registering on EventBus, which is why onDestroy
     * checks isRegistered before unregistering.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments == null) {
            finish()
            return
        }
        EventBus.getDefault().register(this@ProductDetailNewFragment)
        goodsId = arguments!!.getString("id")
        // A missing amsId becomes an empty string, and a missing order_from becomes empty through
        // the default passed below.
        amsId = if (arguments!!.getString("amsId") == null) "" else arguments!!.getString("amsId")!!
        fromWhere = arguments!!.getInt("intent_from_where", -1)
        orderFrom = arguments!!.getString("order_from", "")

    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun liveGoodsEvent(event: FromLiveGoodsEvent?) {
        if (event == null) {
            return
        }
        if (event.fromWhereActivity != fromWhere) {
            return
        }
        finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        CommonUtils.logInfo("ProductDetailNewFragment", "Fragment onViewCreated")
        // When the view is recreated from saved state the method returns without calling the base
        // onViewCreated or addHomeReceiver, so only a fresh creation gets that setup.
        if (savedInstanceState == null) {
            super.onViewCreated(view, savedInstanceState)
            addHomeReceiver()
        } else {
            CommonUtils.logInfo("ProductDetailNewFragment", "savedInstanceState != null ")
            return
        }
    }

    override fun onFragmentResume(visible: Boolean, firstVisible: Boolean) {
        // BaseFragment passes (firstVisible, viewDestroyed), so this loads the detail on the first
        // resume of a live view only.
        if (visible && !firstVisible) {
            loadGoodsDetail()
        }
        // Starts page timing for the analytics SDK; onFragmentPause ends it, and both must pass
        // the same page name for the pair to match.
        MobclickAgent.onPageStart("商品详情")

        // The page event is reported only while the utility library's application context is
        // available.
        if (com.blankj.utilcode.util.Utils.getApp().applicationContext != null) {
            androidx.lifecycle.SharedHelpers.reportEvent("CommodityDetailsPage", AiCreateHelper.singletonMap("srcPage", "商品详情页"))
        }
    }

    override fun onFragmentPause() {
        MobclickAgent.onPageEnd("商品详情")
    }

    /**
     * Cleanup runs in three try blocks; an exception in the first or second block is printed and
     * returns, so the blocks after it do not run.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            //清理temp缓存
            val cacheDir = context!!.applicationContext.cacheDir
            // context!! throws once the fragment has no context; the catch below then handles it,
            // and the handler cleanup is not reached.
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            CommonUtils.deleteRecursively(File(cacheDir, "tempImages"))

            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this@ProductDetailNewFragment)
            }

            // Each pop-up is dismissed only if it was created; the share pop-up also needs a
            // non-null inner PopupWindow.
            if (bottomPopup != null) {
                bottomPopup!!.B()
            }

            if (chooseSpecDialog != null) {
                chooseSpecDialog!!.dismiss()
            }

            if (specPopup != null) {
                specPopup!!.dismiss()
            }

            if (paramPopup != null) {
                paramPopup!!.popupWindow.dismiss()
            }

            if (sharePopup != null) {
                val popupWindow = sharePopup!!.popupWindow
                if (popupWindow != null) {
                    popupWindow.dismiss()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            handler.removeMessages(1)
            // removeCallbacksAndMessages(null) drops every queued message and Runnable, including
            // the what=1 messages removed on the line before.
            handler.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            handler2.removeMessages(1)
            handler2.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    val wxComponent = ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI")
    @JvmField val qqComponent = ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity")
    @JvmField val alipayComponent = ComponentName("com.eg.android.AlipayGphone", "com.eg.android.AlipayGphone.AlipayLogin")
    @JvmField val douyinComponent = ComponentName("com.ss.android.ugc.aweme", "com.ss.android.ugc.aweme.account.business.login.DYLoginActivity")

    /**
     * Does nothing for a null model. The first call builds eight JYSharePopBean items from the two
     * arrays and creates the pop-up; later calls only show the existing one, so a model passed
     * later does not reach the click listener.
     */
    fun showSharePopup(goodDetailModel: GoodDetailModel?) {
        if (goodDetailModel == null) {
            return
        }
        if (sharePopup == null) {
            shareItems = ArrayList()
            run {
                var i = 0
                while (i < shareNames.size) {
                    shareItems!!.add(JYSharePopBean(shareIcons[i], shareNames[i]))
                    i++
                }
            }
            sharePopup = SharePopup(mActivity as Activity?, shareItems)
            sharePopup!!.clickListener = ShareDialogClickListener(2, this, goodDetailModel)
        }
        sharePopup!!.show()
        isPopupShown = true
    }

    /**
     * 显示规格弹窗
     * */
    fun showSpecOrSize() {
        // Without a loaded detail both action buttons are disabled and nothing opens.
        if (goodDetailModel == null) {
            buyButton!!.isEnabled = false
            shareButton!!.isEnabled = false
            return
        }
        // A detail without goods_spec_value only shows a toast and opens nothing.
        if (goodDetailModel!!.goods_spec_value == null) {
            CommonUtils.showToast("暂无颜色分类，使用尺寸")
            return
        }
        // is_mianliao "1" uses specPopup, which setViewListener must have created first; any other
        // value, including null, goes to showChooseSpecDialog instead.
        if (TextUtils.equals("1", goodDetailModel!!.is_mianliao)) {
            if (specPopup!!.goodDetailModel == null) {
                specPopup!!.bindModel(goodDetailModel!!, amsId, fromWhere, orderFrom)
            }
            specPopup!!.show()
            isPopupShown = true
            if (specPopup!!.goodDetailModel == null) {
                specPopup!!.bindModel(goodDetailModel!!, amsId, fromWhere, orderFrom)
            }
            specPopup!!.show()
        } else {
            showChooseSpecDialog()
        }
    }

    /**
     * 加载商品详情
     * */
    fun loadGoodsDetail() {
        // With no account, or when SharedHelpers.isNotSignedIn() is true, no request is made.
        if (JFApplication.getInstance().getAccount() == null || androidx.lifecycle.SharedHelpers.isNotSignedIn()) {
            CommonUtils.logError("ProductDetailFragment", "JFApplication.getInstance().getAccount() == null")
            return
        }
        if (TextUtils.isEmpty(goodsId)) {
            CommonUtils.logError("ProductDetailFragment", "goods")
            CommonUtils.showToast("商品ID不存在,请稍后重试")
            return
        }

        // The request runs on the IO scheduler and delivers on the main thread, where
        // ProductDetailLoadCallback applies the reply to this fragment.
        goodsDetailService.getGoodsDetailRx(goodsId!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackObserver(ProductDetailLoadCallback(this)))
    }

    /**
     * 上报分享
     * */
    fun shareSharePoint(channel: String?) {
        // Needs a loaded goodDetailModel because of the !!; onWeixinShare checks for it before
        // calling. Each argument passes through CommonUtils.nullIfEmpty, and the reply goes to
        // SimpleResponseHandler(7).
        RetrofitHelper.service.create(GoodsDetailService::class.java)
            .requestSharePointRx(CommonUtils.nullIfEmpty(goodDetailModel!!.goodsid), CommonUtils.nullIfEmpty(""), CommonUtils.nullIfEmpty(channel))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackObserver(SimpleResponseHandler(7)))
    }

    /**
     * 显示参数弹窗
     * */
    fun showParamPopup() {
        // Does nothing until setViewListener has created the parameter pop-up.
        val popup = paramPopup
        if (popup != null) {
            val mView = mView
            val popupActivity = popup.activity
            // 弹窗显示时调暗背景
            val attributes = popupActivity.window.attributes
            // The dimming goes on the pop-up's own activity window, at alpha 0.7 with
            // FLAG_DIM_BEHIND, before the window opens at the bottom of mView.
            attributes.alpha = 0.7f
            popupActivity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            popupActivity.window.attributes = attributes
            popup.popupWindow.showAtLocation(mView, Gravity.BOTTOM, 0, 0)
            isPopupShown = true
        }
    }

    /**
     * The dialog and its mOrderFrom argument are set up once, so the order source captured on the
     * first call stays with the dialog.
     */
    fun showChooseSpecDialog() {
        if (chooseSpecDialog == null) {
            chooseSpecDialog = ChooseGoodsSpecDialog()
            val bundle = Bundle()
            bundle.putString("mOrderFrom", orderFrom)
            chooseSpecDialog!!.setArguments(bundle)
        }
        if (isCheckedFlag) {
            val dialog = chooseSpecDialog
            if (dialog != null) {
                // Dismissing an already added dialog first avoids adding the same fragment twice,
                // which the FragmentManager rejects with an IllegalStateException.
                if (dialog.isAdded) {
                    dialog.dismiss()
                }
                dialog.showDialog("chooseGoodsSpecDialog", childFragmentManager)
            }
        }
    }

    /**
     * 显示视频弹窗
     * */
    fun showVideoWindow() {
        // The first call builds the video model from the loaded detail. The recursive call then
        // finds it set and takes the else branch to open the window, and after that goodsDetailFragment
        // receives the same model.
        if (videoListModel == null) {
            isVideoFlag = true
            videoListModel = GoodsVideoListModel()
            // Needs a loaded goodDetailModel; its totalnum and videolist are copied into the new
            // list model.
            videoListModel!!.setTotalnum(goodDetailModel!!.totalnum)
            videoListModel!!.setVideolist(goodDetailModel!!.videolist)
            if (isVideoFlag) {
                isVideoFlag = false
                showVideoWindow()
            }
            if (goodsDetailFragment != null) {
                goodsDetailFragment!!.setVideosData(videoListModel)
            }
        } else {
            val mActivity = mActivity
            val popup = ChooseColorSpecBinding()
            popup.priceText = ArrayList<Any>()
            popup.selectedText = ArrayList<Any>()
            popup.plusPriceText = ArrayList<Any>()
            popup.sizeText = RetrofitHelper.service.create(GoodsDetailService::class.java)
            popup.rootView = mActivity
            val view = LayoutInflater.from(mActivity).inflate(R.layout.video_window, null, false)
            popup.confirmText = view
            // The cast needs the host activity to be an AppCompatActivity, otherwise a
            // ClassCastException ends the call before the window opens.
            popup.ownerActivity = mActivity as AppCompatActivity
            val displayMetrics = mActivity.resources.displayMetrics
            // Integer math gives 89 percent of the screen height at full width; for a screen 2400
            // pixels high, 2400 * 89 / 100 = 2136 pixels.
            val height = displayMetrics.heightPixels * 89 / 100
            val width = displayMetrics.widthPixels
            val popupWindow = PopupWindow(view, width, height, true)
            popup.colorText = popupWindow
            popupWindow.isFocusable = true
            popupWindow.isOutsideTouchable = true
            popupWindow.setOnDismissListener(PopupDismissListener(popup, 6))
            popupWindow.setBackgroundDrawable(mActivity.resources.getDrawable(R.drawable.bg_radius_top_10_solid_white))
            popupWindow.animationStyle = style.popupAnimation
            popup.videoPlayer = view.findViewById<LandLayoutSimpleVideo>(R.id.land_video)
            val recyclerView = view.findViewById<RecyclerView>(R.id.video_recycler)
            val layoutManager = LinearLayoutManager(mActivity)
            // Videos scroll horizontally, and the adapter starts with an empty item list.
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            recyclerView.setLayoutManager(layoutManager)
            val adapter = MixedListAdapter(5)
            adapter.context = mActivity
            adapter.items = emptyList<Any>()
            popup.listAdapter = adapter
            recyclerView.setAdapter(adapter)
            adapter.extra = TakeGoodsStateCallback(popup)
            view.findViewById<View>(R.id.cancel).setOnClickListener(PopupDismissListener(popup))
            view.findViewById<View>(R.id.video_download).setOnClickListener(VideoDownloadClickListener(popup, mActivity))
            run {
                var i = 0
                // Because videoListModel is kept between openings, tvselected is reset on every
                // entry each time the window is built.
                while (i < videoListModel!!.videolist.size) {
                    val model = videoListModel!!.videolist[i]
                    model.tvselected = false
                    i++
                }
            }
            popup.weightText = MultiTypeHandler(this, 13)
            val models = videoListModel!!.videolist
            if (TextUtils.isEmpty(goodDetailModel!!.store_id)) {
                popup.updateVideoList(goodsId!!, models)
            } else {
                popup.updateVideoList(goodsId!!, models)
            }
            val mView = mView
            val ownerActivity = popup.ownerActivity
            // 弹窗显示时调暗背景
            val attributes = ownerActivity.window.attributes
            attributes.alpha = 0.7f
            ownerActivity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            ownerActivity.window.attributes = attributes
            (popup.colorText as PopupWindow).showAtLocation(mView, Gravity.BOTTOM, 0, 0)
            isPopupShown = true
        }

        return
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeixinShare(event: WeixinShareEvent?) {
        // The share is reported only when a detail has loaded, which the !! in shareSharePoint
        // needs.
        if (goodDetailModel == null) {
            return
        }
        shareSharePoint("wechat")
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onPaySuccessEvent(orderAction: IntPair?) {
        if (orderAction == null) {
            return
        }
        // Only pairs whose second value is 111 and first value is 0 or 1 reload the detail; for
        // example (1, 111) reloads, while (2, 111) and (0, 5) are ignored.
        if (orderAction.second != 111) {
            return
        }
        val actionNum = orderAction.first
        if (actionNum == 0 || actionNum == 1) {
            loadGoodsDetail()
        }
    }

    companion object {

        @JvmStatic
        fun launchWithArgs(context: Context?, goodsId: String?, type: String, isSelfGoods: Boolean) {
            if (context == null || TextUtils.isEmpty(goodsId)) {
                return
            }
            val argument = androidx.lifecycle.SharedHelpers.bundleOf("id", goodsId)
            if (!TextUtils.isEmpty(type)) {
                argument.putString("type", type)
            }
            argument.putBoolean("from_tab_shop", false)
            argument.putBoolean("selfgood", isSelfGoods)
            if (!TextUtils.isEmpty(null)) {
                argument.putString("paySn", null)
            }
            argument.putBoolean("show_float_window", false)
            if (!TextUtils.isEmpty(null)) {
                argument.putString("liveUrl", null)
            }
            argument.putInt("intent_from_where", -1)
            if (!TextUtils.isEmpty(null)) {
                argument.putString("amsId", null)
            }
            if (!TextUtils.isEmpty(null)) {
                argument.putString("pin_tuan_id", null)
            }
            if (!TextUtils.isEmpty(null)) {
                argument.putString("order_from", null)
            }
            ActivityNavigator.startFragment(context, ProductDetailNewFragment::class.java, argument)
        }

        @JvmStatic
        fun launch(context: Context?, goodsId: String?) {
            if (context == null || TextUtils.isEmpty(goodsId)) {
                return
            }

            // Forwards with an empty type, so no type key is stored, and with isSelfGoods false.
            launchWithArgs(context, goodsId, "", false)
        }
    }

    /**
     * "1" when the loaded goods belong to a postal group buy, else empty; the spec request sends it as is_byp.
     */
    var postalFlag = ""

    /**
     * Set when the spec choice is asked for before the detail has loaded; the load shows it once and clears the flag.
     */
    var pendingShowSpec = false

    /**
     * True once a goods detail reply has been applied to the page.
     */
    var dataLoaded = false

    /**
     * The out-of-stock note of the loaded goods.
     */
    var quehuoNote: String? = null

    /**
     * True once the goods specs have been loaded and stored on the application.
     */
    var specLoaded = false

    /**
     * Whether the goods' timed pop-up notice (advTimeModel) may be shown on this page.
     */
    var advEnabled = true

    /** Goods header of the page; ProductDetailLoadCallback binds each loaded detail into it. */
    lateinit var detailHeader: com.eldetra.app.jf.view.GoodsDetailHeaderView

    /** The view-count labels of the page. */
    lateinit var goodsInfoView: com.eldetra.app.jf.product.view.GoodsInfoView
}
