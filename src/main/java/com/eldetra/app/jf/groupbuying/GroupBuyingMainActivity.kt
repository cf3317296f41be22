/*
 * Shows a group-buying list screen made of a collapsing banner, a four-tab status selector, filter
 * buttons and a paged RecyclerView whose pages are requested through loadList. setContentView
 * builds the binding from the inflated layout. init then sets up the banner, the list and its
 * adapter, and requests the first page. setViewListener connects clicks, pull-to-refresh and tab
 * selection to listener objects that get this activity. Those objects can reach the public fields
 * adapter, pageNo, keyword and isLoading. onActivityPageStart and onActivityPageEnd work as a
 * pair: start resumes the banner and replaces the adapter's 500 ms timer, and end pauses the
 * banner and disposes that timer.
 */
package com.eldetra.app.jf.groupbuying

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.base.JYBaseActivity
import com.eldetra.app.jf.fragment.TimerTickConsumer
import com.eldetra.app.jf.model.ADModel
import com.eldetra.app.jf.net.GroupBuyingService
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.widgets.CustomLoadMoreView
import com.eldetra.app.jf.widgets.JYLoadingView
import com.eldetra.app.jf.widgets.LottieTabLayout
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.analytics.MobclickAgent
import com.xiaomi.push.a1_2
import com.xiaomi.push.p2_2
import com.zhpan.bannerview.BannerViewPager
import app.binding2.OrderDetailBinding
import app.shop.banner.BannerImageDelegate
import androidx.core.content.ContextCompat
import views.ViewFinder
import decoration.DividerDecoration
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

class GroupBuyingMainActivity : JYBaseActivity() {

    /**
     * Assigned only near the end of init, after the adapter is fully set up; refreshBanner and
     * both page callbacks read it, so they must not run before init.
     */
    lateinit var adapter: GroupBuyingMainAdapter
    /**
     * Built once per activity instance from RetrofitHelper through SharedHelpers.createService;
     * the cast throws ClassCastException if the result is not a GroupBuyingService.
     */
    val groupBuyingService = SharedHelpers.createService(RetrofitHelper, GroupBuyingService::class.java) as GroupBuyingService
    var isLoading = false
    /**
     * Starts at 1, so the request made at the end of init asks for page 1.
     */
    var pageNo = 1
    var keyword = ""

    companion object {
        /**
         * 默认选中tab的位置
         */
        const val DEFAULT_TAB_POSITION = 0

        /**
         * Opens GroupBuyingSearchActivity with an empty "search_text" extra and "PType" 0 under
         * request code 1000, so the result comes back to mActivity's onActivityResult with that
         * code; does nothing when mActivity is null.
         */
        @JvmStatic
        fun openSearch(activity: GroupBuyingMainActivity) {
            activity.mActivity?.let { mActivity ->
                val intent =
                    Intent(mActivity, GroupBuyingSearchActivity::class.java).apply {
                        putExtra(
                            "search_text",
                            ""
                        )
                        putExtra(
                            "PType",
                            0
                        )
                    }
                mActivity.startActivityForResult(intent, 1000)
            }
        }

        /**
         * Clears the list only when it holds items, then gives the banner a new list holding one
         * placeholder entry, the same entry init builds.
         */
        @JvmStatic
        fun refreshBanner(activity: GroupBuyingMainActivity) {
            //清除原先的数据
            if (activity.adapter.data.isNotEmpty()) {
                activity.adapter.setNewData(null)
            }
            // The list has exactly one item, marked as a placeholder and carrying the default
            // banner drawable.
            val bannerList = ArrayList<ADModel>()
            val bannerPlaceholder = ADModel()
            bannerPlaceholder.isPlaceholderImage = true
            bannerPlaceholder.defaultImageRes = R.drawable.main_tab_main_banner_default_img
            bannerList.add(bannerPlaceholder)
            (activity.binding.bannerViewPager as BannerViewPager<ADModel>).g(bannerList)
        }
    }

    lateinit var binding: OrderDetailBinding

    /**
     * Inflates with no parent and looks up every child view the binding needs. The run block
     * returns 0 only after every lookup succeeds and the root is shown. Any null lookup leaves the
     * block early, which falls through to the exception below. The coordinator, logo and toolbar
     * views are checked for presence but not kept.
     */
    override fun setContentView(): Int {
        val view = layoutInflater.inflate(R.layout.group_buying_main_activity, null, false)
        // Set to each view's ID just before its lookup, so after an early exit it holds the
        // failing ID; e.g. if group_buying_ll_discount is absent, the message names that resource.
        var id = R.id.group_buying_appBarLayout
        // Looks up every required child view; stops at the first one that is missing.
        run {
            val appBarLayout = ViewFinder.findChildViewById(id, view) as AppBarLayout? ?: return@run
            id = R.id.group_buying_banner
            val banner = ViewFinder.findChildViewById(id, view) as BannerViewPager<*>? ?: return@run
            id = R.id.group_buying_coordinatorLayout
            ViewFinder.findChildViewById(id, view) as CoordinatorLayout? ?: return@run
            id = R.id.group_buying_ll_all_type
            val llAllType = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.group_buying_ll_discount
            val llDiscount = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.group_buying_ll_filter_root
            val llFilterRoot = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.group_buying_ll_free_send
            val llFreeSend = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.group_buying_loading_view
            val loadingView = ViewFinder.findChildViewById(id, view) as JYLoadingView? ?: return@run
            id = R.id.group_buying_lottieTabLayout
            val tabLayout = ViewFinder.findChildViewById(id, view) as LottieTabLayout? ?: return@run
            id = R.id.group_buying_rc_list
            val recyclerView = ViewFinder.findChildViewById(id, view) as RecyclerView? ?: return@run
            id = R.id.group_buying_refresh_layout
            val refreshLayout = ViewFinder.findChildViewById(id, view) as SmartRefreshLayout? ?: return@run
            id = R.id.group_buying_title_bar
            val titleBar = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.group_buying_title_bar_iv_back
            val ivBack = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.group_buying_title_bar_iv_logo
            ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.group_buying_title_bar_tv_search
            val tvSearch = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.group_buying_toolbarLayout
            ViewFinder.findChildViewById(id, view) as CollapsingToolbarLayout? ?: return@run
            id = R.id.group_buying_tv_all_type
            val tvAllType = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.group_buying_tv_discount
            val tvDiscount = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.group_buying_tv_free_send
            val tvFreeSend = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            // Throws ClassCastException if the layout's root is not a ConstraintLayout.
            val root = view as ConstraintLayout
            binding = OrderDetailBinding(
                root, appBarLayout, banner, llAllType, llDiscount, llFilterRoot, llFreeSend,
                loadingView, tabLayout, recyclerView, refreshLayout, titleBar, ivBack,
                tvSearch, tvAllType, tvDiscount, tvFreeSend
            )
            setContentView(root)
            return 0
        }
        // Reached only when a lookup above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun getReturnView(): View {
        return binding.tableLayout
    }

    override fun findViews() {
    }

    override fun init(savedInstanceState: Bundle?) {

        binding.textBtn10.isClickable = false


        val bannerLayoutParams = binding.bannerViewPager.layoutParams as CollapsingToolbarLayout.LayoutParams
        // SharedHelpers.screenWidthPart(144, 375) computes the banner height; the params are
        // assigned back because changing the object alone does not request a new layout.
        bannerLayoutParams.height = SharedHelpers.screenWidthPart(144, 375)
        binding.bannerViewPager.layoutParams = bannerLayoutParams

        //默认选中全部
        (binding.homeCategoryTabLayout as LottieTabLayout).setTabData(listOf("全部", "拼团中", "预告中", "往期团"))
        (binding.homeCategoryTabLayout as LottieTabLayout).currentPosition = DEFAULT_TAB_POSITION
        // Starts hidden because tab 0 maps to status "", and loadList shows this layout only for
        // status "2".
        binding.btnLayout3.visibility = View.GONE
        // Sets the first filter state: btnLayout and textBtn2 in orange, btnLayout2/textBtn5 and
        // btnLayout4/textBtn6 on white with dark text.
        binding.btnLayout.setBackgroundResource(R.drawable.radius_16_slide_fd5902_solid_0efd5902)
        (binding.textBtn2 as TextView).setTextColor(Color.parseColor("#FD5902"))

        binding.btnLayout2.setBackgroundResource(R.drawable.radius_16_white)
        (binding.textBtn5 as TextView).setTextColor(Color.parseColor("#FF333333"))

        binding.btnLayout4.setBackgroundResource(R.drawable.radius_16_white)
        (binding.textBtn6 as TextView).setTextColor(Color.parseColor("#FF333333"))



        // Reset before the first request so the initial load is not filtered by an earlier
        // keyword.
        keyword = ""

        (binding.recyclerView as RecyclerView).layoutManager = LinearLayoutManager(binding.recyclerView.context)
        (binding.recyclerView as RecyclerView).setHasFixedSize(true)
        (binding.recyclerView as RecyclerView).addItemDecoration(
            DividerDecoration(
                binding.recyclerView.context,
                LinearLayoutManager.VERTICAL,
                R.drawable.divider_10_solid_transparent
            )
        )

        // Configured as a local first; the field is assigned only once setup is complete.
        val adapter = GroupBuyingMainAdapter()
        adapter.isFirstOnly(true)
        adapter.isUseEmpty(true)

        adapter.bindToRecyclerView(binding.recyclerView as RecyclerView)
        // An empty view is registered but hidden at once, so it stays off screen until something
        // else shows it.
        adapter.setEmptyView(R.layout.layout_no_data, binding.recyclerView as RecyclerView)
        adapter.emptyView?.let {
            it.visibility = View.GONE
        }
        // Each listener role gets its own GroupBuyingMainListener instance, and each instance
        // holds this activity.
        adapter.onItemClickListener = GroupBuyingMainListener(this)
        adapter.onItemChildClickListener = GroupBuyingMainListener(this)

        adapter.pushHelper = a1_2(this, 16)
        adapter.setLoadMoreView(CustomLoadMoreView())
        // Load-more starts disabled, with a preload threshold of 10 and its listener attached to
        // the same RecyclerView.
        adapter.setEnableLoadMore(false)
        adapter.setPreLoadNumber(10)
        adapter.setOnLoadMoreListener(
            GroupBuyingMainListener(this),
            binding.recyclerView as RecyclerView
        )
        // From this point the lateinit field is safe to read.
        this.adapter = adapter
        (binding.bannerViewPager as BannerViewPager<ADModel>).p(0)
        (binding.bannerViewPager as BannerViewPager<ADModel>).o(0)
        (binding.bannerViewPager as BannerViewPager<ADModel>).h(0)
        (binding.bannerViewPager as BannerViewPager<ADModel>).k(
            ContextCompat.getColor(
                binding.bannerViewPager.context,
                R.color.transparent_white_30
            ),
            ContextCompat.getColor(
                binding.bannerViewPager.context,
                com.evvevik.app.framework.R.color.white
            )
        )
        (binding.bannerViewPager as BannerViewPager<ADModel>).j()
        (binding.bannerViewPager as BannerViewPager<ADModel>).m(SizeUtils.dp2px(5F))
        (binding.bannerViewPager as BannerViewPager<ADModel>).n(SizeUtils.dp2px(5F), SizeUtils.dp2px(5F))
        (binding.bannerViewPager as BannerViewPager<ADModel>).i(SizeUtils.dp2px(5F))
        (binding.bannerViewPager as BannerViewPager<ADModel>).l(SizeUtils.dp2px(3F))
        (binding.bannerViewPager as BannerViewPager<ADModel>).s()
        (binding.bannerViewPager as BannerViewPager<ADModel>).r()
        (binding.bannerViewPager as BannerViewPager<ADModel>).j = BannerImageDelegate(
            0,
            R.drawable.main_tab_main_banner_default_img
        )
        (binding.bannerViewPager as BannerViewPager<ADModel>).q(GroupBuyingMainListener(this))
        // Before any banner data exists, the banner shows one placeholder entry with the default
        // drawable.
        val bannerList = ArrayList<ADModel>()
        val bannerPlaceholder = ADModel()
        bannerPlaceholder.isPlaceholderImage = true
        bannerPlaceholder.defaultImageRes = R.drawable.main_tab_main_banner_default_img
        bannerList.add(bannerPlaceholder)
        (binding.bannerViewPager as BannerViewPager<ADModel>).e(bannerList)


        // With a positive status-bar height, the list gets bottom padding of that height and
        // clipToPadding is turned off, so rows still draw inside the padded area; a height of zero
        // or less leaves the padding as it is.
        val statusBarHeight = EdgeBar.getStatusBarHeight(this)
        if (statusBarHeight > 0) {
            binding.recyclerView.setPadding(0, 0, 0, statusBarHeight)
            binding.recyclerView.setClipToPadding(false)
        }
        binding.emptyView.visibility = View.GONE

        // The first request uses pageNo 1, the status for tab DEFAULT_TAB_POSITION (0 maps to "")
        // and the reset keyword.
        loadList(pageNo, getStatusType(), keyword)
    }

    override fun setViewListener() {
        // The index tells the shared listener class which control was tapped: textBtn 0, textBtn10
        // 1, btnLayout 2, btnLayout2 3, btnLayout4 4; btnLayout3 gets no listener here.
        binding.textBtn.setOnClickListener(GroupBuyingTabClickListener(this, 0))
        binding.textBtn10.setOnClickListener(GroupBuyingTabClickListener(this, 1))
        binding.btnLayout.setOnClickListener(
            GroupBuyingTabClickListener(
                this,
                2
            )
        )
        binding.btnLayout2.setOnClickListener(
            GroupBuyingTabClickListener(
                this,
                3
            )
        )
        binding.btnLayout4.setOnClickListener(
            GroupBuyingTabClickListener(
                this,
                4
            )
        )

        (binding.swipe as SmartRefreshLayout).setOnRefreshListener(GroupBuyingMainListener(this))
        (binding.homeCategoryTabLayout as LottieTabLayout).setOnTabSelectListener(p2_2(this, 14))
    }

    /**
     * Ends the analytics page, pauses the banner and stops the adapter's timer. The disposable
     * field is not cleared, so the next start disposes it again, which RxJava treats as a no-op.
     */
    override fun onActivityPageEnd() {
        MobclickAgent.onPageEnd("包邮拼活动首页")
        MobclickAgent.onPause(this)
        (binding.bannerViewPager as BannerViewPager<ADModel>).onPause()
        this.adapter.disposable?.dispose()
    }

    override fun onActivityPageStart() {
        (binding.bannerViewPager as BannerViewPager<ADModel>).onResume()
        // Disposes any earlier timer first, so repeated starts never leave two timers ticking the
        // adapter.
        this.adapter.disposable?.dispose()
        // Ticks at once and then every 500 ms on the io scheduler, and delivers each tick on the
        // main thread to TimerTickConsumer with the adapter and 1.
        this.adapter.disposable = Observable.interval(
            0, 500L, TimeUnit.MILLISECONDS,
            Schedulers.io()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(ThrowablePrinter())
            .subscribe(TimerTickConsumer(this.adapter, 1))
        // Uses the same page name as onActivityPageEnd so the start and end events pair up.
        MobclickAgent.onPageStart("包邮拼活动首页")
        MobclickAgent.onResume(this)
    }

    /**
     * Maps the tab position to a status code that is out of tab order: 0 to "", 1 to "2", 2 to
     * "1", 3 to "3", and any other position to "".
     */
    fun getStatusType(): String {
        return when ((binding.homeCategoryTabLayout as LottieTabLayout).currentPosition) {
            0 -> {
                ""
            }

            1 -> {
                "2"
            }

            2 -> {
                "1"
            }

            3 -> {
                "3"
            }

            else -> ""
        }
    }

    /**
     * Shows btnLayout3 only for status "2", which is tab 1 in getStatusType, then launches
     * GroupBuyingLoadCoroutine on lifecycleScope and returns at once. The parameters shadow the
     * pageNo and keyword fields, and this method does not update those fields. lifecycleScope
     * cancels the launched coroutine when the activity is destroyed.
     */
    fun loadList(pageNo: Int, status: String, keyword: String) {
        if (status == "2") {
            //拼团中
            binding.btnLayout3.visibility = View.VISIBLE
        } else {
            binding.btnLayout3.visibility = View.GONE
        }
        lifecycleScope.launch {
            GroupBuyingLoadCoroutine(
                this@GroupBuyingMainActivity,
                pageNo,
                status,
                keyword
            )
        }

    }

}
