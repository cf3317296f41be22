/*
 * Shows the auction home screen: a banner that starts with one placeholder ad, a two-column grid
 * of auctions, and a loading overlay. The first visible resume, an empty result, or a successful
 * return from a detail screen each reset pageIndex to 0, turn off load-more and call loadAuctions.
 * loadAuctions runs loadAuctionPage in a coroutine. showItems receives the results and passes the
 * banner list to the banner. isLoading is checked and set before each reload, so a second request
 * is skipped while it is true.
 */
package com.eldetra.app.jf.fragment.auction

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.JYAuctionDetailActivity
import com.eldetra.app.jf.activity.auction.AuctionView
import com.eldetra.app.jf.activity.newConfirmOrder.ConfirmOrderClickListener
import com.eldetra.app.jf.adapter.auction.JYAuctionHomeAdapter
import com.eldetra.app.jf.fragment.ServiceFactory
import com.eldetra.app.jf.model.ADModel
import com.eldetra.app.jf.model.AuctionDetailModel
import com.eldetra.app.jf.widgets.CustomLoadMoreView
import com.eldetra.app.jf.widgets.DrawableCenterView
import com.eldetra.app.jf.widgets.JYLoadingView
import com.eldetra.app.jf.widgets.banner.NineOneCommonBanner
import com.blankj.utilcode.util.SizeUtils
import com.evvevik.app.framework.fragment.LazyFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.xiaomi.push.a1_2
import kotlinx.coroutines.launch
import decoration.GridSpacingItemDecoration
import app.util3.DeviceUtils
import app.shop.banner.BannerImageDelegate
import refresh.PullRefreshLayout

/**
 * Item clicks, load-more and pull-to-refresh are routed through AuctionHomeClickListener
 * instances, and item clicks reach the companion onItemClick.
 */
class JYAuctionHomeFragment : LazyFragment(), AuctionView {
    lateinit var banner: NineOneCommonBanner
    lateinit var recyclerView: RecyclerView
    lateinit var refreshLayout: PullRefreshLayout
    lateinit var loadingView: JYLoadingView
    lateinit var noDataView: DrawableCenterView
    /**
     * Reset to 0 before every full reload, so each such reload asks for the first page.
     */
    var pageIndex = 0

    lateinit var adapter: JYAuctionHomeAdapter

    lateinit var filterView: TextView

    /**
     * Time in milliseconds of the last item click that was accepted; onItemClick ignores clicks
     * that come within 1000 ms of it.
     */
    var lastClickTime = 0L

    var isLoading = false
    /**
     * filterType and keyword are passed unchanged to every loadAuctions call; by default they are
     * ALL and an empty string.
     */
    var filterType: AuctionFilterStatus = AuctionFilterStatus.ALL
    var keyword = ""

    /**
     * Kotlin lazy calls ServiceFactory(4) as its initializer on the first read of .value, not when
     * the fragment is built.
     */
    val dataSource = lazy(ServiceFactory(4))

    override fun setLayoutView() = R.layout.fragment_auction_home

    override fun findViews(view: View) {
        banner = view.findViewById<NineOneCommonBanner>(R.id.auction_home_banner)!!
        filterView = view.findViewById<TextView>(R.id.tv_auction_home_filter)!!
        refreshLayout = view.findViewById<PullRefreshLayout>(R.id.auction_home_refreshLayout)!!
        recyclerView = view.findViewById<RecyclerView>(R.id.auction_home_recyclerView)!!
        loadingView = view.findViewById<JYLoadingView>(R.id.auction_home_loadingView)!!

        // The cast assumes the banner's parent is a LinearLayout, otherwise it throws
        // ClassCastException.
        val bannerParams = banner.layoutParams as LinearLayout.LayoutParams
        bannerParams.height = SharedHelpers.screenWidthPart(180, 375)
        banner.layoutParams = bannerParams

        // 为了占位才设置
        val defaultAD = ADModel()
        // The placeholder is given to the banner through e(listOf(defaultAD)) at the end of the
        // run block, so the banner has one item before any data comes in.
        defaultAD.setPlaceholderImage(true)
        defaultAD.defaultImageRes = R.drawable.img_default_banner_auction

        banner.run {
            // The banner is added as an observer of the fragment's lifecycle here and removed in
            // onDestroyView, so these two steps must stay paired.
            val fragmentLifecycle = this@JYAuctionHomeFragment.lifecycle
            fragmentLifecycle.addObserver(this)
            o_2 = fragmentLifecycle
            p(0)
            o(0)
            h(0)

            k(
                resources.getColor(R.color.transparent_white_30),
                resources.getColor(com.evvevik.app.framework.R.color.white)
            )
            j()
            m(SizeUtils.dp2px(5f))
            n(SizeUtils.dp2px(5f), SizeUtils.dp2px(5f))
            i(SizeUtils.dp2px(5f))
            l(SizeUtils.dp2px(3f))
            s()
            h.k()
            g.setUserInputEnabled(false)
            r()
            j = BannerImageDelegate(0, R.drawable.img_default_banner_auction)
            q(AuctionHomeClickListener(this@JYAuctionHomeFragment))
            e(listOf(defaultAD))
        }

        recyclerView.run {
            // Two spans, vertical; the decoration below uses the same span count of 2 with 10 dp
            // spacing.
            layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
            setHasFixedSize(true)
            val itemAnimatorN = itemAnimator
            // Turning off change animations stops the cross-fade that notifyItemChanged would
            // otherwise run on updated cells.
            if (itemAnimatorN is SimpleItemAnimator) {
                itemAnimatorN.supportsChangeAnimations = false
            }
            addItemDecoration(GridSpacingItemDecoration(2, DeviceUtils.dpToPx(10, mContext), true))
        }

        adapter = JYAuctionHomeAdapter()
        adapter.run {
            bindToRecyclerView(recyclerView)
            isFirstOnly(true)
            setLoadMoreView(CustomLoadMoreView())
            // Load-more stays off until a reload turns it back on; a preload number of 10 starts
            // the next page while 10 items are still left below.
            setEnableLoadMore(false)
            setPreLoadNumber(10)
        }

        // The view is inflated against the RecyclerView's parent to get its layout params but is
        // not attached; the parent is null if it is not a ViewGroup.
        noDataView = layoutInflater.inflate(
            R.layout.layout_no_data,
            recyclerView.parent as? ViewGroup,
            false
        ) as DrawableCenterView
        noDataView.text = "暂无竞拍广告噢~"
    }

    override fun setViewListener() {
        adapter.setOnItemClickListener(AuctionHomeClickListener(this))
        // Three separate listener instances are created, all holding this fragment; the refresh
        // cast throws if refreshLayout is not a SmartRefreshLayout.
        adapter.setOnLoadMoreListener(AuctionHomeClickListener(this), recyclerView)
        (refreshLayout as SmartRefreshLayout).setOnRefreshListener(AuctionHomeClickListener(this))
        filterView.setOnClickListener(ConfirmOrderClickListener(this, 27))
    }

    override fun onDrawerSlide(drawerView: View) {
    }

    override fun onDrawerClosed(drawerView: View) {
    }

    override fun onDrawerOpened(drawerView: View) {
    }

    override fun onFragmentResume(isFirst: Boolean, isViewDestroyed: Boolean) {
        if (isFirst && !isViewDestroyed) {
            // Loads only when no request is pending and the overlay is missing or not visible, so
            // a reload already showing the overlay is not doubled.
            if (!isLoading && (!::loadingView.isInitialized || loadingView.visibility != View.VISIBLE)) {
                showLoading()
                isLoading = true
                pageIndex = 0
                adapter.setEnableLoadMore(false)
                loadAuctions(pageIndex, filterType, keyword)
            }
        }
    }

    override fun onFragmentPause() {
    }

    /**
     * The isInitialized check covers a view destroyed before findViews assigned the banner.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        hideLoading()
        if (::banner.isInitialized) {
            lifecycle.removeObserver(banner)
        }
    }

    override fun showItems(banners: List<*>?, auctions: List<*>?) {
        if (::banner.isInitialized) {
            // The cast is unchecked, so the list elements are not checked as ADModel here.
            banner.g(banners as List<ADModel?>?)
        }
    }

    /**
     * Instead of showing an empty view, restarts at page 0 with the current filter and keyword,
     * unless a load is already pending.
     */
    override fun showEmpty() {
        if (!isLoading) {
            isLoading = true
            adapter.setEnableLoadMore(false)
            pageIndex = 0
            loadAuctions(0, filterType, keyword)
        }
    }

    val retryTask = a1_2(this, 15)

    // 按页码、筛选条件和关键词加载竞拍列表
    fun loadAuctions(pageIndex: Int, filterStatus: AuctionFilterStatus, keyword: String) {
        // lifecycleScope belongs to the fragment, so the coroutine is cancelled when the fragment
        // is destroyed.
        lifecycleScope.launch {
            loadAuctionPage(pageIndex, filterStatus, keyword)
        }
    }

    /**
     * Guarded so it is safe to call from onDestroyView even if findViews never ran.
     */
    fun hideLoading() {
        if (::loadingView.isInitialized) {
            loadingView.visibility = View.GONE
        }
    }

    fun showLoading() {
        if (::loadingView.isInitialized) {
            loadingView.visibility = View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 99 is the request code used by onItemClick when it opens the detail screen.
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            // 从详情页返回后刷新列表
            if (!isLoading) {
                isLoading = true
                pageIndex = 0
                adapter.setEnableLoadMore(false)
                loadAuctions(pageIndex, filterType, keyword)
            }
        }
    }

    companion object {
        @JvmStatic
        fun onItemClick(fragment: JYAuctionHomeFragment, position: Int) {
            // Example: if lastClickTime is 5000, a click at 5600 (600 ms later) is ignored and a
            // click at 6000 is accepted.
            if (System.currentTimeMillis() - fragment.lastClickTime >= 1000) {
                fragment.lastClickTime = System.currentTimeMillis()

                // Items that are not an AuctionDetailModel, or are null, do nothing; a null or
                // empty id also does nothing, since ?.isEmpty() == false is false for null.
                val model = fragment.adapter.getItem(position) as? AuctionDetailModel
                if (model != null) {
                    if (model.getId()?.isEmpty() == false) {
                        fragment.startActivityForResult(
                            Intent(
                                fragment.mContext,
                                JYAuctionDetailActivity::class.java
                            ).putExtra("auctionid", model.getId()),
                            99
                        )
                    }
                }
            }
        }
    }
}
