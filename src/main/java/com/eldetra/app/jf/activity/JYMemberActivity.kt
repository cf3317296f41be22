/*
 * Shows a screen with an image banner, a six-column top goods grid and a two-column goods list
 * that loads page by page and can be re-sorted. setContentView inflates the layout and builds the
 * lateinit binding, and every other method reads that binding. init sets up the views and
 * adapters. It then starts the getPayMemberBanner, getPayMemberGoodsAdv and
 * getPayMemberGoodsCategory requests and the first goods page together on the io scheduler, with
 * results delivered on the main thread. Sort taps in onClick change sortOrder and page and empty
 * the list before calling loadGoods, which uses loading and goodsRequest to drop or replace
 * requests.
 */
package com.eldetra.app.jf.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.shop.banner.BannerImageDelegate
import app.binding2.HomeBinding
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import com.eldetra.app.jf.adapter.JYMemberGoodsAdapter
import com.eldetra.app.jf.base.JYBaseActivity
import com.eldetra.app.jf.bean.JYMemberGoodsBean
import com.eldetra.app.jf.event.JYVipFilterCloseEvent
import com.eldetra.app.jf.main.search.JYSearchActivityV2
import com.eldetra.app.jf.net.PayMemberService
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.product.GoodsDetailActivity
import com.eldetra.app.jf.widgets.CustomLoadMoreView
import com.eldetra.app.jf.widgets.VipFilterListener
import com.eldetra.app.jf.widgets.VipFilterPopup
import com.eldetra.app.jf.widgets.banner.NineOneCommonBanner
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.evvevik.app.framework.R as FrameworkR
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.util.CallbackObserver
import app.event.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.eldetra.app.jf.main.search.SearchMode
import views.ViewFinder

/**
 * Clicks on the views registered in setViewListener arrive in onClick. Refresh, banner, span-size,
 * item-click and load-more callbacks go to MemberPageListener objects, each given this activity
 * and its own integer code.
 */
class JYMemberActivity : JYBaseActivity(), View.OnClickListener, VipFilterListener {
    /**
     * Assigned in setContentView, so init, the click handlers and onEventFilter all throw
     * UninitializedPropertyAccessException if they run before it.
     */
    lateinit var binding: HomeBinding

    override fun getReturnView(): View {
        return binding.toTop
    }

    override fun getBottomInsetView(): View {
        return binding.shareBtnIv
    }

    /**
     * Created when the activity object is constructed, before any lifecycle call; every request in
     * this class goes through it.
     */
    val payMemberService = RetrofitHelper.getService().create(PayMemberService::class.java)

    override fun findViews() {
    }

    /**
     * While true, loadGoods sends no next page; a first page (page 1, a new sort or a refresh)
     * replaces the request in flight. This class only ever sets it to true, so whatever handles
     * the goods response has to clear it before another page can load.
     */
    @JvmField var loading = false
    /**
     * Captured in doOnSubscribe so that a later first-page load can dispose the request still in
     * flight.
     */
    var goodsRequest: Disposable? = null
    override fun init(savedInstanceState: Bundle?) {
        // This registration is paired with the unregister in onDestroy; without it onEventFilter
        // never receives a JYVipFilterCloseEvent.
        EventBus.getDefault().register(this)

        // A missing extra becomes an empty string, which sends control to the account check below.
        var isFromWeb = intent.getStringExtra("isFromWeb") ?: ""

        // With isFromWeb "1" the share button is hidden. Otherwise is_plus "1" hides it and any
        // other value shows it. With no account or no plus_back, its visibility stays as the
        // layout inflated it.
        if (TextUtils.equals("1", isFromWeb)) {
            binding.shareBtnIv.visibility = View.GONE

        } else {
            if (JFApplication.getInstance().account != null && JFApplication.getInstance().account!!.plus_back != null) {
                if (!TextUtils.isEmpty(JFApplication.getInstance().account!!.plus_back.is_plus) && TextUtils.equals(JFApplication.getInstance().account!!.plus_back.is_plus, "1")) {
                    binding.shareBtnIv.visibility = View.GONE
                } else {
                    binding.shareBtnIv.visibility = View.VISIBLE
                }
            }
        }



        // Both lists are lateinit and first assigned in init, so reading them earlier throws
        // UninitializedPropertyAccessException.
        bannerList = java.util.ArrayList()
        val banner = binding.editTextHomeTimeH1 as NineOneCommonBanner
        val bannerLifecycle = lifecycle
        // As a lifecycle observer, the banner receives this activity's lifecycle events without
        // manual forwarding.
        bannerLifecycle.addObserver(banner)
        banner.o_2 = bannerLifecycle
        banner.p(0)
        banner.o(0)
        banner.h(0)
        banner.k(resources.getColor(R.color.transparent_white_30), resources.getColor(FrameworkR.color.white))
        banner.j()
        banner.m(SizeUtils.dp2px(5.0f))
        banner.n(SizeUtils.dp2px(5.0f), SizeUtils.dp2px(5.0f))
        banner.i(SizeUtils.dp2px(5.0f))
        banner.l(SizeUtils.dp2px(3.0f))
        banner.s()
        banner.r()
        banner.j = BannerImageDelegate()
        banner.q(MemberPageListener(this, 5))
        banner.d()
        // The cast requires the banner's parent to be a LinearLayout; any other parent type throws
        // ClassCastException here.
        var flm = binding.editTextHomeTimeH1.layoutParams as LinearLayout.LayoutParams
        flm.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Height keeps a 351:140 ratio to the screen width minus 24dp. At density 3 on a 1080px
        // screen that is (1080 - 72) * 140 / 351 = 402px. Multiplying before the integer division
        // keeps the fraction from being cut off early.
        flm.height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(24.0f)) * 140 / 351
        binding.editTextHomeTimeH1.layoutParams = flm
        (binding.nextDayRl as RecyclerView).run {
            // Six spans, with each item's width left to the span size lookup (code 1) set just
            // below.
            layoutManager = GridLayoutManager(context, 6, GridLayoutManager.VERTICAL, false)
        }
        topGoodsAdapter = JYMemberGoodsAdapter()
        topGoodsAdapter.bindToRecyclerView(binding.nextDayRl as RecyclerView)
        topGoodsAdapter.setSpanSizeLookup(MemberPageListener(this, 1))
        // Taps on the top grid go to code 2, while taps on the main list use code 4, so each list
        // can filter its own item types.
        topGoodsAdapter.onItemClickListener = MemberPageListener(this, 2)


        (binding.editTextHomeTimeH2 as RecyclerView).run {
            layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
        }
        goodsAdapter = JYMemberGoodsAdapter()
        goodsAdapter.bindToRecyclerView(binding.editTextHomeTimeH2 as RecyclerView)
        // With isFirstOnly(true), item animations play only the first time an item appears, not on
        // every rebind.
        goodsAdapter.isFirstOnly(true)
        goodsAdapter.setLoadMoreView(CustomLoadMoreView())
        // The load-more listener (code 3) is attached but switched off on the next line, and each
        // sort change in onClick switches it off again.
        goodsAdapter.setOnLoadMoreListener(MemberPageListener(this, 3), binding.editTextHomeTimeH2 as RecyclerView)
        goodsAdapter.setEnableLoadMore(false)
        // Load-more fires once the list is scrolled to within 10 items of its end.
        goodsAdapter.setPreLoadNumber(10)
        goodsAdapter.setEmptyView(R.layout.layout_no_data, binding.editTextHomeTimeH2 as RecyclerView)
        (goodsAdapter.getEmptyView()).visibility = View.GONE
        binding.editTextHomeTimeH2.setFocusable(false)
        goodsAdapter.onItemClickListener = MemberPageListener(this, 4)


        goodsAdvList = ArrayList()
        //广告banner
        val observable = payMemberService.getPayMemberBanner()
        val callback = MemberDataCallback(this, 2)
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackObserver(callback))

        val observable1 = payMemberService.getPayMemberGoodsAdv()
        val callback1 = MemberDataCallback(this, 0)
        observable1.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackObserver(callback1))
        //筛选
        val observable2 = payMemberService.getPayMemberGoodsCategory()
        val callback2 = MemberDataCallback(this, 1)
        observable2.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackObserver(callback2))
        // Starts with page 1 and an empty sortOrder and keyword, the fields' initial values.
        loadGoods()
    }


    override fun setViewListener() {
        // Every view registered here is handled by onClick, which branches on the view id; an id
        // matching no branch does nothing.
        binding.activityTimeTv.setOnClickListener(this)
        binding.editTextHomeTimeM1.setOnClickListener(this)
        (binding.homeTitleBar as SmartRefreshLayout).setOnRefreshListener(MemberPageListener(this, 0))
        binding.shareBtnIv.setOnClickListener(this)
        binding.activityLayout.setOnClickListener(this)
        binding.editTextHomeTimeS1.setOnClickListener(this)
        binding.editTextHomeTimeS2.setOnClickListener(this)
        binding.flashSaleTimeInfoLayout.setOnClickListener(this)
        binding.backTopIv.setOnClickListener(this)
    }

    override fun onActivityPageStart() {

    }

    override fun onActivityPageEnd() {

    }

    override fun setContentView(): Int {
        // Inflating with a null parent means the root's own layout params are not applied from a
        // parent here.
        val root = layoutInflater.inflate(R.layout.activity_member, null, false)
        // id holds the view being looked up, so a missing one can be named in the error
        var id = R.id.adv_container
        // Each lookup either yields the view or leaves run early with id still naming it, so the
        // throw below reports the first missing view. Some views are looked up only to prove they
        // exist and are not kept.
        run {
            val advContainer = ViewFinder.findView(id, root) as RecyclerView? ?: return@run
            id = R.id.banner
            val banner = ViewFinder.findView(id, root) as NineOneCommonBanner? ?: return@run
            id = R.id.container
            val container = ViewFinder.findView(id, root) as RecyclerView? ?: return@run
            id = R.id.home_appBarLayout
            ViewFinder.findView(id, root) as AppBarLayout? ?: return@run
            id = R.id.home_coordinatorLayout
            ViewFinder.findView(id, root) as CoordinatorLayout? ?: return@run
            id = R.id.home_toolbarLayout
            ViewFinder.findView(id, root) as CollapsingToolbarLayout? ?: return@run
            id = R.id.ic_back
            val icBack = ViewFinder.findView(id, root) as ImageView? ?: return@run
            id = R.id.ic_title
            ViewFinder.findView(id, root) as ImageView? ?: return@run
            id = R.id.iv_bg
            ViewFinder.findView(id, root) as ImageView? ?: return@run
            id = R.id.iv_cate
            ViewFinder.findView(id, root) as ImageView? ?: return@run
            id = R.id.iv_down
            val ivDown = ViewFinder.findView(id, root) as ImageView? ?: return@run
            id = R.id.iv_up
            val ivUp = ViewFinder.findView(id, root) as ImageView? ?: return@run
            id = R.id.ll_cate
            val llCate = ViewFinder.findView(id, root) as LinearLayout? ?: return@run
            id = R.id.ll_price
            val llPrice = ViewFinder.findView(id, root) as LinearLayout? ?: return@run
            id = R.id.ll_sort
            val llSort = ViewFinder.findView(id, root) as LinearLayout? ?: return@run
            id = R.id.main_refresh_layout
            val refreshLayout = ViewFinder.findView(id, root) as SmartRefreshLayout? ?: return@run
            id = R.id.rl_open_service
            val rlOpenService = ViewFinder.findView(id, root) as RelativeLayout? ?: return@run
            id = R.id.search
            val search = ViewFinder.findView(id, root) as TextView? ?: return@run
            id = R.id.title_ll
            val titleLayout = ViewFinder.findView(id, root) as ConstraintLayout? ?: return@run
            id = R.id.tv_cate
            ViewFinder.findView(id, root) as TextView? ?: return@run
            id = R.id.tv_default
            val tvDefault = ViewFinder.findView(id, root) as TextView? ?: return@run
            id = R.id.tv_hit
            val tvHit = ViewFinder.findView(id, root) as TextView? ?: return@run
            id = R.id.tv_latest
            val tvLatest = ViewFinder.findView(id, root) as TextView? ?: return@run
            id = R.id.tv_price
            val tvPrice = ViewFinder.findView(id, root) as TextView? ?: return@run
            id = R.id.view_mask
            val viewMask = ViewFinder.findView(id, root) as View? ?: return@run
            val rootLayout = root as ConstraintLayout
            binding = HomeBinding(rootLayout, advContainer, banner, container,
                    icBack, ivDown, ivUp, llCate, llPrice,
                    llSort, refreshLayout, rlOpenService, search,
                    titleLayout, tvDefault, tvHit, tvLatest, tvPrice,
                    viewMask)
            // With a View argument this call resolves to the platform overload, not to this
            // no-argument override, so it does not recurse.
            setContentView(rootLayout)
            return 0
        }
        // Reached only when some lookup returned null.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    override fun onClick(view: View) {
        // Only the ids listed below are handled; taps on any other registered view fall through
        // without effect.
        when (view.id) {
            R.id.search -> {
                val intent = Intent(mContext, JYSearchActivityV2::class.java)
                intent.putExtra("search_mode", SearchMode.VIP_GOODS)
                startActivity(intent)
            }
            R.id.ic_back -> {
                finish()
            }
            R.id.rl_open_service -> {
                // Without an account the tap does nothing.
                if (JFApplication.getInstance().account != null) {
                    JYWebH5Activity.startPage(view.context, "", "", 6, true)
                }
            }
            R.id.ll_cate -> {
                // If filterPopup is null the tap does nothing. Once the popup is shown, bottomView
                // stays visible until a JYVipFilterCloseEvent reaches onEventFilter.
                filterPopup?.let {
                    it.popupWindow.showAsDropDown(binding.editTextHomeTimeD1)
                    binding.bottomView.visibility = View.VISIBLE
                }

            }
            // Each sort branch lights its own label orange and the others gray, then resets page
            // to 1, turns off load-more and empties the list before loadGoods. With page 1,
            // loadGoods disposes a request still in flight, so a page for the old order is not
            // appended to the new list.
            R.id.tv_default -> {
                // An empty sortOrder is sent unchanged with the goods request.
                sortOrder = ""
                binding.editTextHomeTimeS1.setTextColor(resources.getColor(FrameworkR.color.orange_ff5900))
                binding.editTextHomeTimeS2.setTextColor(resources.getColor(R.color.color_666))
                (binding.flashSaleTimeInfoLayout as TextView).setTextColor(resources.getColor(R.color.color_666))
                binding.minus.setTextColor(resources.getColor(R.color.color_666))
                (binding.nextBtnRl as ImageView).setImageResource(R.drawable.ic_arrow_up_gray_search_result)
                (binding.editTextHomeTimeM2 as ImageView).setImageResource(R.drawable.ic_arrow_down_gray_search_result)
                page = 1
                goodsAdapter.setEnableLoadMore(false)
                goodsAdapter.data.clear()
                goodsAdapter.notifyDataSetChanged()
                showLoadingDialog()
                loadGoods()
            }
            R.id.tv_hit -> {
                sortOrder = "hot"
                binding.editTextHomeTimeS1.setTextColor(resources.getColor(R.color.color_666))
                binding.editTextHomeTimeS2.setTextColor(resources.getColor(FrameworkR.color.orange_ff5900))
                (binding.flashSaleTimeInfoLayout as TextView).setTextColor(resources.getColor(R.color.color_666))
                binding.minus.setTextColor(resources.getColor(R.color.color_666))
                (binding.nextBtnRl as ImageView).setImageResource(R.drawable.ic_arrow_up_gray_search_result)
                (binding.editTextHomeTimeM2 as ImageView).setImageResource(R.drawable.ic_arrow_down_gray_search_result)
                page = 1
                goodsAdapter.setEnableLoadMore(false)
                goodsAdapter.data.clear()
                goodsAdapter.notifyDataSetChanged()
                showLoadingDialog()
                loadGoods()
            }
            R.id.tv_latest -> {
                sortOrder = "time"
                binding.editTextHomeTimeS1.setTextColor(resources.getColor(R.color.color_666))
                binding.editTextHomeTimeS2.setTextColor(resources.getColor(R.color.color_666))
                (binding.flashSaleTimeInfoLayout as TextView).setTextColor(resources.getColor(FrameworkR.color.orange_ff5900))
                binding.minus.setTextColor(resources.getColor(R.color.color_666))
                (binding.nextBtnRl as ImageView).setImageResource(R.drawable.ic_arrow_up_gray_search_result)
                (binding.editTextHomeTimeM2 as ImageView).setImageResource(R.drawable.ic_arrow_down_gray_search_result)
                page = 1
                goodsAdapter.setEnableLoadMore(false)
                goodsAdapter.data.clear()
                goodsAdapter.notifyDataSetChanged()
                showLoadingDialog()
                loadGoods()
            }
            // From "vip_price_desc" the price sort goes to "vip_price_asc"; from any other order,
            // including ascending, it goes to descending. So the first tap sorts descending, the
            // next ascending, and so on, and the orange arrow follows the new order.
            R.id.ll_price -> {
                binding.editTextHomeTimeS1.setTextColor(resources.getColor(R.color.color_666))
                binding.editTextHomeTimeS2.setTextColor(resources.getColor(R.color.color_666))
                (binding.flashSaleTimeInfoLayout as TextView).setTextColor(resources.getColor(R.color.color_666))
                binding.minus.setTextColor(resources.getColor(FrameworkR.color.orange_ff5900))
                if (TextUtils.equals("vip_price_desc", sortOrder)) {
                    (binding.nextBtnRl as ImageView).setImageResource(R.drawable.ic_arrow_up_orange_search_result)
                    (binding.editTextHomeTimeM2 as ImageView).setImageResource(R.drawable.ic_arrow_down_gray_search_result)
                    sortOrder = "vip_price_asc"
                } else {
                    (binding.nextBtnRl as ImageView).setImageResource(R.drawable.ic_arrow_up_gray_search_result)
                    (binding.editTextHomeTimeM2 as ImageView).setImageResource(R.drawable.ic_arrow_down_orange_search_result)
                    sortOrder = "vip_price_desc"
                }
                page = 1
                goodsAdapter.setEnableLoadMore(false)
                goodsAdapter.data.clear()
                goodsAdapter.notifyDataSetChanged()
                showLoadingDialog()
                loadGoods()

            }
        }
    }


    companion object {
        @JvmStatic
        fun JYMemberActivity.getActivityContext(): Context {
            return mContext
        }

        @JvmStatic
        fun JYMemberActivity.openGoodsDetail(adapter: BaseQuickAdapter<*, *>, position: Int) {
            // A position with no item yields null and is ignored. Only itemType 17 opens
            // GoodsDetailActivity, passing the goods id and an empty string.
            val data = adapter.getItem(position) as JYMemberGoodsBean?
            if (data != null) {
                if (data.itemType == 17) {
                    GoodsDetailActivity.openGoodsDetailActivity(mActivity, data.goods.goods_id, "")
                }
            }
        }

        @JvmStatic
        fun JYMemberActivity.openTopGoodsDetail(adapter: BaseQuickAdapter<*, *>, position: Int) {
            // Works like openGoodsDetail but accepts only item types 18 and 19, so each adapter's
            // listener opens detail pages only for its own types.
            val data = adapter.getItem(position) as JYMemberGoodsBean?
            if (data != null) {
                if (data.itemType == 19 || data.itemType == 18) {
                    GoodsDetailActivity.openGoodsDetailActivity(mActivity, data.goods.goods_id, "")
                }
            }
        }
    }

    lateinit var topGoodsAdapter: JYMemberGoodsAdapter

    lateinit var goodsAdapter: JYMemberGoodsAdapter

    /**
     * Nullable; the ll_cate click shows it only when it is set.
     */
    @JvmField var filterPopup: VipFilterPopup? = null

    lateinit var bannerList: ArrayList<JYMemberGoodsBean>
    /**
     * Sent as the search term with each goods request; starts empty.
     */
    var keyword = ""
    /**
     * Holds "", "hot", "time", "vip_price_desc" or "vip_price_asc", as set by the sort branches of
     * onClick, and goes with each goods request.
     */
    var sortOrder = ""
    /**
     * Page number sent with the next goods request; starts at 1, and every sort change resets it
     * to 1.
     */
    @JvmField var page = 1

    lateinit var goodsAdvList: ArrayList<JYMemberGoodsBean>


    override fun onDestroy() {
        super.onDestroy()
        // Removes the subscription made at the start of init.
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN_ORDERED delivers on the main thread and always queues the call, even when the event is
     * posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEventFilter(event: JYVipFilterCloseEvent) {
        binding.bottomView.visibility = View.GONE
    }

    /**
     * Sends page, keyword and sortOrder as they stand at call time, so callers set them first. For
     * example, with loading true and page 3 the call returns at once; with loading true and page 1
     * it disposes goodsRequest and sends a fresh request.
     */
    fun loadGoods() {
        if (loading) {
            if (page > 1) return
            goodsRequest?.dispose()
        }
        loading = true
        val observable = payMemberService.getPayMemberGoodsEs(page, keyword, sortOrder)
        val callback = MemberDataCallback(this, 3)
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { goodsRequest = it }
                .subscribe(CallbackObserver(callback))

    }

}
