/*
 * Hosts the home screen. It binds a fixed set of views, lays out a six-column feed from
 * NewHomeViewModel's state, and sends search, image-search and customer-service taps through a
 * login check. The view model's mutableState is shared: onViewCreated starts the first load,
 * onResume refreshes it after the calendar day changes, and onAppConfigEvent merges the menu,
 * floating advert, floor images and memorialDay into it. Config events also drive a popup advert,
 * which falls back to a newcomer notice taken from the application object. The banner and
 * auto-scrolling text found among the feed's visible rows follow resume, pause, hide and view
 * teardown, and onDestroyView releases handlers, observers and dialogs before clearing binding.
 */
package com.eldetra.app.jf.newhome

import app.util.CommonUtils
import app.util.DeepLinkRouter
import app.binding2.OrderTabBinding
import app.collection.UiCallback
import app.dialog.AdDialog
import app.dispatch5.ModeScrollListener
import app.media.SharedHelper
import app.permission.FragmentHelper
import app.ui.handler.ClickActionHandler
import app.order.ui.DropdownDismissListener
import com.luck.picture.lib.config.PictureConfig
import views.ViewLookup
import androidx.lifecycle.ViewModelProvider
import navigation.ActivityNavigator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.JFActivity
import com.eldetra.app.jf.activity.login.JYLoginActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.EventParams
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import com.eldetra.app.jf.bean.HomeItem
import com.eldetra.app.jf.event.JYAppConfigEvent
import com.eldetra.app.jf.event.JYTabReselectedEvent
import com.eldetra.app.jf.fragment.TabProductFragment
import com.eldetra.app.jf.fragment.DispatchRunnable
import com.eldetra.app.jf.main.search.JYSearchActivityV2
import com.eldetra.app.jf.model.ADModel
import com.eldetra.app.jf.model.AdvBaseModel
import com.eldetra.app.jf.newhome.adapter.NewHomeAdapter
import com.eldetra.app.jf.newhome.adapter.NewHomeHotWordsAdapter
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.tools.edge.EdgeBarConfig
import com.eldetra.app.jf.widgets.AutoTextView
import com.eldetra.app.jf.widgets.banner.NineOneCommonBanner
import com.evvevik.app.framework.R as FrameworkR
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.launch

import app.event.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewHomeFragment : Fragment(), View.OnClickListener {

    /**
     * Non-null only between onCreateView and the end of onDestroyView, so callbacks that can
     * arrive later (events, banner lookups) check it before use.
     */
    var binding: OrderTabBinding? = null
    lateinit var viewModel: NewHomeViewModel
    lateinit var adapter: NewHomeAdapter
    /**
     * Wall-clock time of the last resume that loaded or refreshed data; onResume compares it with
     * today's midnight.
     */
    private var lastResumeTime = 0L
    private var popupDialog: AdDialog? = null
    @JvmField var newcomerDialog: AdDialog? = null
    private var newcomerNoticeImg: ADModel? = null
    @JvmField var addedView: View? = null
    var bannerBgView: ImageView? = null
    var topMaskView: ImageView? = null
    var advBaseModel: AdvBaseModel? = null
    /**
     * Reset to 0 in onDestroyView along with the other view-tied fields.
     */
    @JvmField var bannerPosition: Int = 0
    var mainHandler: Handler? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_new_home, container, false)
        // Binds the layout's views; the first missing one is reported by its resource name
        var id = R.id.fl_customer_service
        val flCustomerService = ViewLookup.findChildViewById(id, view) as FrameLayout?
        if (flCustomerService != null) {
            id = R.id.fl_hot_words_container
            val flHotWordsContainer = ViewLookup.findChildViewById(id, view) as FrameLayout?
            if (flHotWordsContainer != null) {
                id = R.id.iv_banner_bg
                val ivBannerBg = ViewLookup.findChildViewById(id, view) as ImageView?
                if (ivBannerBg != null) {
                    id = R.id.iv_search_image
                    val ivSearchImage = ViewLookup.findChildViewById(id, view) as ImageView?
                    if (ivSearchImage != null) {
                        id = R.id.iv_top_mask
                        val ivTopMask = ViewLookup.findChildViewById(id, view) as ImageView?
                        if (ivTopMask != null) {
                            id = R.id.recyclerView
                            val recyclerView = ViewLookup.findChildViewById(id, view) as RecyclerView?
                            if (recyclerView != null) {
                                id = R.id.refreshLayout
                                val refreshLayout = ViewLookup.findChildViewById(id, view) as SmartRefreshLayout?
                                if (refreshLayout != null) {
                                    id = R.id.rl_search_container
                                    val rlSearchContainer = ViewLookup.findChildViewById(id, view) as RelativeLayout?
                                    if (rlSearchContainer != null) {
                                        id = R.id.rv_hot_words_top
                                        val rvHotWordsTop = ViewLookup.findChildViewById(id, view) as RecyclerView?
                                        if (rvHotWordsTop != null) {
                                            id = R.id.tv_search_text
                                            val tvSearchText = ViewLookup.findChildViewById(id, view) as TextView?
                                            if (tvSearchText != null) {
                                                // The layout's root must be a CoordinatorLayout,
                                                // since this cast throws for any other root type.
                                                val root = view as CoordinatorLayout
                                                binding = OrderTabBinding(
                                                    root, flCustomerService, flHotWordsContainer,
                                                    ivBannerBg, ivSearchImage, ivTopMask, recyclerView, refreshLayout,
                                                    rlSearchContainer, rvHotWordsTop, tvSearchText
                                                )
                                                return root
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
        // id holds the last view that was looked up, so if iv_top_mask were absent the chain stops
        // there and the message names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider(this) scopes the view model to the fragment, so it and its state
        // survive the view being destroyed and recreated.
        viewModel = ViewModelProvider(this).get(NewHomeViewModel::class.java)

        // Safe to force here because onCreateView either assigns binding or throws.
        val b1 = binding!!

        // Setup Status Bar
        val statusConfig = EdgeBarConfig(
            fitsTitleBar = b1.tabLayout,
            usePadding = true
        )
        // The tab layout's colour drawable is mutated before its alpha is set to 0, so the
        // transparency stays on this view and does not reach other users of the same colour
        // resource.
        EdgeBar.setupWithRoot(requireActivity(), statusConfig, b1.titleLayout, b1.tabLayout, null)
        b1.tabLayout.setBackgroundResource(FrameworkR.color.white)
        b1.tabLayout.background?.mutate()?.alpha = 0

        // Setup Search UI
        b1.titleBar.setOnClickListener(this)
        b1.rootView.setOnClickListener(this)
        b1.backButton.setOnClickListener(this)

        // Setup Hot Words
        (b1.searchLayout as RecyclerView).apply {
            // Hot words scroll horizontally in their own list, and nested scrolling is off so they
            // do not pull the outer feed along.
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            adapter = NewHomeHotWordsAdapter()
        }

        // Setup RecyclerView & Adapter
        adapter = NewHomeAdapter(
            this,
            ::onHomeItemClick,
            UiCallback(this, 17)
        )
        (b1.filterIcon as RecyclerView).layoutManager = GridLayoutManager(requireContext(), 6).apply {
            // The grid has 6 columns; HomeSpanSizeLookup decides how many of them each feed item
            // takes.
            spanSizeLookup = HomeSpanSizeLookup(this@NewHomeFragment)
        }
        (b1.filterIcon as RecyclerView).adapter = adapter
        (b1.filterIcon as RecyclerView).setHasFixedSize(false)
        (b1.filterIcon as RecyclerView).setItemViewCacheSize(10)
        (b1.filterIcon as RecyclerView).itemAnimator = null

        // Setup Refresh
        (b1.viewPager as SmartRefreshLayout).setOnRefreshListener(HomeRefreshListener(this))
        (b1.viewPager as SmartRefreshLayout).setOnLoadMoreListener(HomeRefreshListener(this))

        // Setup Main Handler
        if (mainHandler == null) {
            // Created once per view; onDestroyView clears it so the next view gets a fresh
            // handler.
            mainHandler = Handler(Looper.getMainLooper())
        }

        (b1.filterIcon as RecyclerView).addOnScrollListener(ModeScrollListener(this, 11))

        // Observe state
        viewLifecycleOwner.lifecycleScope.launch {
            HomeStateLauncher(this@NewHomeFragment).start()
        }
        // The floating advert follows the state's floatAdv while the view is started.
        viewLifecycleOwner.lifecycleScope.launch {
            ViewLifecycleLauncher(this@NewHomeFragment).start()
        }

        // Observe effects
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.effect.collect { }
        }

        // The registration check keeps the fragment subscribed only once when its view is
        // recreated; onDestroyView undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Initial Load
        val c = viewModel
        val stateFlow = c.mutableState
        // isLoading is set before the coroutine starts, so a second onViewCreated while it is
        // still true does not launch a duplicate loadHomeData.
        if (!stateFlow.value.isLoading) {
            stateFlow.value = stateFlow.value.copy(isLoading = true)
            c.viewModelScope.launch {
                c.loadHomeData()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume only records the time, because onViewCreated has already started the
        // load.
        if (firstResume) {
            firstResume = false
            lastResumeTime = System.currentTimeMillis()
        } else {
            val lastTime = lastResumeTime
            // The calendar is truncated to local midnight. Example: a resume at 00:10 after one at
            // 23:50 the previous day finds lastTime below todayStart, so the page refreshes
            // instead of restarting the loops; 86400000 ms is 24 hours.
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            val todayStart = calendar.timeInMillis
            // Same day as the last resume: just restart the loops, otherwise reload the page
            if (lastTime >= todayStart && lastTime < todayStart + 86400000L) {
                findBanner()?.t()
                findAutoTextView()?.startAutoScroll()
            } else {
                viewModel.refresh()
                lastResumeTime = System.currentTimeMillis()
            }
        }

        // The page-view event is reported on every resume, provided the utility library's
        // application context is available.
        if (com.blankj.utilcode.util.Utils.getApp().applicationContext != null) {
            SharedHelpers.reportEvent("homepage_pageView", EventParams.of("srcPage", "首页"))
        }

        // Runs on every resume, so a newcomer notice held back while the fragment was not resumed
        // is shown now.
        loadNewcomerNotice()
    }

    override fun onPause() {
        super.onPause()
        // The auto-text timer is cancelled and cleared while paused; it is started again by the
        // same-day branch of onResume or by onHiddenChanged.
        findAutoTextView()?.let {
            it.timer?.cancel()
            it.timer = null
        }
    }

    /**
     * Show and hide transactions do not pass through onResume or onPause, so the banner and auto
     * text are restarted or stopped here instead.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden.not()) {
            findBanner()?.t()
            findAutoTextView()?.startAutoScroll()
        } else {
            findAutoTextView()?.let {
                it.timer?.cancel()
                it.timer = null
            }
            findBanner()?.u()
        }
    }

    override fun onDestroyView() {
        // Unregistering first stops event callbacks from reaching the fragment once binding is
        // about to be cleared.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        findBanner()?.u()
        // The banner is removed as an observer of the fragment's lifecycle, which outlives the
        // view; otherwise the lifecycle would keep the old banner reachable.
        findBanner()?.let(lifecycle::removeObserver)
        // Pending callbacks are removed before the handler reference is dropped; once it is null
        // they could no longer be cancelled.
        mainHandler?.removeCallbacks(pendingTask)
        mainHandler = null

        // Remove the view added to the root
        addedView?.let { (binding?.titleLayout as CoordinatorLayout?)?.removeView(it) }
        addedView = null

        bannerBgView = null
        topMaskView = null
        advBaseModel = null
        bannerPosition = 0

        // Both dialogs are dismissed and released with the view; the next view creates them again
        // on demand.
        newcomerDialog?.dismiss()
        newcomerDialog = null
        newcomerNoticeImg = null

        popupDialog?.dismiss()
        popupDialog = null

        super.onDestroyView()
        // Cleared after super so that everything above can still reach the views.
        binding = null
    }

    /**
     * The runnable that onDestroyView removes from mainHandler.
     */
    val pendingTask = DispatchRunnable(this, 4)

    /**
     * Set only until the first onResume, which then records lastResumeTime instead of comparing
     * days.
     */
    private var firstResume = true
    @JvmField var pendingLoad = true

    override fun onClick(v: View) {
        // Any click with no account or an empty appid opens login and skips the id-specific
        // handling below.
        if (JFApplication.getInstance().getAccount()?.appid.isNullOrEmpty()) {
            JYLoginActivity.start(requireContext())
            return
        }
        when (v.id) {
            R.id.tv_search_text -> {
                startActivity(Intent(requireContext(), JYSearchActivityV2::class.java))
                // Passing 0 and 0 replaces the activity transition with no animation.
                requireActivity().overridePendingTransition(0, 0)
            }
            R.id.iv_search_image -> {
                FragmentHelper.openImagePicker(this, true, false)
            }
            R.id.fl_customer_service -> {
                // The customer-service page opens only when the account has a kefu_url; otherwise
                // a toast is shown.
                if (!JFApplication.getInstance().getAccount()?.kefu_url.isNullOrEmpty()) {
                    JYWebH5Activity.startPage(requireContext(), "示例客服", "", 4, false)
                } else {
                    CommonUtils.showToast("暂无法联系客服，请重新登录后重试")
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results from the picture library's gallery or camera requests are
        // handled; anything else is ignored.
        if (resultCode == Activity.RESULT_OK && (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA)) {
            val selectList = SharedHelper.extractMediaResults(data)
            // With an empty selection the toast blames permissions; otherwise only the first
            // selected item's path is used.
            if (selectList.size >= 1) {
                val fileName = FragmentHelper.getMediaPath(selectList[0])
                if (!fileName.isNullOrEmpty()) {
                    ActivityNavigator.startFragment(
                        requireContext(),
                        TabProductFragment::class.java,
                        SharedHelpers.bundleOf("filepath", fileName)
                    )
                } else {
                    CommonUtils.showToast("获取照片失败")
                }
            } else {
                CommonUtils.showToast("无法获取图片,可能您未授权读取内存卡权限或禁用了后台弹出界面!")
            }
        }
    }

    /**
     * MAIN_ORDERED delivers the event on the main thread through a queue, so the poster is not
     * blocked and views can be touched here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onAppConfigEvent(event: JYAppConfigEvent) {
        val c = viewModel
        val model = event.getModel()

        if (model != null) {
            val memorialDayValue = model.getMemorialDay()
            // A missing or non-numeric value gives 0. Example: "3" gives 3, while null or "abc"
            // gives 0.
            val memorialDay = memorialDayValue?.toIntOrNull() ?: 0

            val stateFlow = c.mutableState
            // floorTitleImages prefers getMiddle(), then getFloor(), then an empty list, and
            // memorialDay is stored before the popup reads it below.
            stateFlow.value = stateFlow.value.copy(
                menuList = model.getCat() ?: emptyList(),
                floatAdv = model.getFloat_adv(),
                floorTitleImages = model.getMiddle() ?: model.getFloor() ?: emptyList(),
                memorialDay = memorialDay
            )
        }

        // No popup advert means nothing further happens for this event, including no newcomer
        // notice.
        val popAdv = event.getModel()?.getPopAdv() ?: return
        val activity = activity ?: return
        // The popup is attempted only while the activity is alive and this fragment is added and
        // resumed.
        if (activity.isDestroyed || activity.isFinishing || !isAdded || !isResumed) return

        if (popupDialog == null) popupDialog = AdDialog(activity)
        popupDialog?.let { dialog ->
            if (dialog.shown) {
                loadNewcomerNotice()
                return
            }

            // When reshow is "1", the popup appears at most once per day: the saved date is
            // compared with today's yyyy-MM-dd.
            if ("1" == popAdv.getReshow()) {
                var shownToday = false
                try {
                    val sp = MMKV.defaultMMKV()
                    val spKey = sp.decodeString("today_first_start_nine_one_activity_dialog_time", "")
                    val dateFormat = com.blankj.utilcode.util.TimeUtils.getSafeDateFormat("yyyy-MM-dd")
                    val today = dateFormat.format(Date(System.currentTimeMillis()))
                    shownToday = TextUtils.equals(spKey, today)
                } catch (e: java.lang.Exception) {
                    CommonUtils.logError(
                        "MMKVHelper",
                        SharedHelpers.appendMessage(
                            e,
                            StringBuilder().append("判断是否是今日首次启动活动弹窗,获取异常：")
                        )
                    )
                }
                // Already shown today: move on to the newcomer notice instead
                if (shownToday) {
                    loadNewcomerNotice()
                    return
                }
            }

            // While the host activity's loading dialog is showing, neither the popup nor the
            // newcomer notice is shown for this event.
            if (activity is JFActivity && activity.loadingDialog != null && activity.loadingDialog!!.isShowing()) return

            if (!dialog.isShowing) {
                dialog.loadAd(popAdv, c.state.value.memorialDay)
            }
        }
    }

    fun loadNewcomerNotice() {
        // A notice kept by the fragment from an earlier attempt wins over the application's copy.
        val currentNotice = newcomerNoticeImg
        if (currentNotice != null) {
            showNewcomerDialog()
            return
        }
        val appNotice = JFApplication.getInstance().newcomerNoticeImg ?: return
        newcomerNoticeImg = appNotice
        showNewcomerDialog()
    }

    fun showNewcomerDialog() {
        val notice = newcomerNoticeImg ?: return
        val activity = activity ?: return
        // If these checks fail, the notice stays pending in newcomerNoticeImg and is tried again
        // on the next onResume.
        if (activity.isDestroyed || activity.isFinishing || !isAdded || !isResumed) return

        // From here the notice is consumed: both the fragment's and the application's copies are
        // cleared before the dialog's own state is checked.
        newcomerNoticeImg = null
        JFApplication.getInstance().newcomerNoticeImg = null

        if (newcomerDialog == null) newcomerDialog = AdDialog(activity)
        val stdDialog = newcomerDialog ?: return

        if (stdDialog.shown) return

        if (!stdDialog.isShowing) {
            stdDialog.loadAd(notice, viewModel.state.value.memorialDay)
            // Taps on the dialog's image go to ClickActionHandler, and its dismissal goes to
            // DropdownDismissListener; both are set only when a new load starts.
            stdDialog.findViewById<ImageView>(R.id.advertising_iv_image)?.setOnClickListener(
                ClickActionHandler(19, activity, stdDialog)
            )
            stdDialog.setOnDismissListener(DropdownDismissListener(this, 3))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onTabReselectedEvent(event: JYTabReselectedEvent) {
        if (binding == null) return
        val b1 = binding ?: return
        // Only reselecting tab 0 while this fragment is visible jumps the feed back to its first
        // row.
        if (event.getPosition() == 0 && isVisible) {
            (b1.filterIcon as RecyclerView).scrollToPosition(0)
        }
    }

    /**
     * Searches only the feed rows currently attached, so it returns null when the banner row is
     * scrolled away or recycled; the first match wins.
     */
    fun findBanner(): NineOneCommonBanner? {
        val binding = binding ?: return null
        for (i in 0 until (binding.filterIcon as RecyclerView).childCount) {
            val view = (binding.filterIcon as RecyclerView).getChildAt(i)
            val result = view?.findViewById<NineOneCommonBanner>(R.id.banner_view)
            if (result != null) return result
        }
        return null
    }

    /**
     * Same scan as findBanner, for the auto-scrolling text row.
     */
    fun findAutoTextView(): AutoTextView? {
        val binding = binding ?: return null
        for (i in 0 until (binding.filterIcon as RecyclerView).childCount) {
            val view = (binding.filterIcon as RecyclerView).getChildAt(i)
            val result = view?.findViewById<AutoTextView>(R.id.auto_text)
            if (result != null) return result
        }
        return null
    }

    // Puts the ads two per floor; every floor after the first gets a top margin of 10
    fun addDoubleAdFloors(
        list: ArrayList<HomeItem>,
        ads: List<ADModel>,
        ratio: Float,
        needFooter: Boolean = false,
        groupSize: Int = 0,
        titleImg: String
    ) {
        // floors is the last valid index, so an empty list gives -1 and adds nothing. Example: 5
        // ads give floors 4 and i = 0, 2, 4, which makes three rows (0 and 1, 2 and 3, 4 and
        // null), with top margins 0, 10, 10.
        val floors = ads.size - 1
        if (floors >= 0) {
            var topMargin = 0
            var i = 0
            do {
                val step = if (topMargin > 0) 10 else 0
                list.add(
                    HomeItem.DoubleAdFloor(
                        ads.getOrNull(i),
                        ads.getOrNull(i + 1),
                        ratio,
                        step,
                        needFooter,
                        groupSize,
                        titleImg
                    )
                )
                topMargin += 1
                i += 2
            } while (i <= floors)
        }
    }

    /**
     * Adds the ads two to a floor (the half-width height ratio the callers give), the first floor without a top margin;
     * the right slot of an odd last floor shows placeholderRes.
     */
    fun addImageFloors(
        items: MutableList<HomeItem>,
        lists: List<ADModel>,
        heightRatio: Float,
        useStoreImg: Boolean = false,
        placeholderRes: Int = 0,
        floorTypeId: String = ""
    ) {
        // useStoreImg is passed on as needFooter, placeholderRes as groupSize and floorTypeId as
        // titleImg.
        addDoubleAdFloors(items as ArrayList<HomeItem>, lists, heightRatio, useStoreImg, placeholderRes, floorTypeId)
    }

    /** A tapped home row without its own click handling opens the ad it carries. */
    fun onHomeItemClick(item: HomeItem) {
        // Items that carry no ad are ignored.
        val ad = NewHomeAdapter.firstAd(item) ?: return
        DeepLinkRouter.openLink(requireContext(), ad.ams_id, "", ad.type, ad.url_id, ad.url, ad.title)
    }
}
