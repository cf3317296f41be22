/*
 * Shows one category of the user's own auctions, chosen by the "my_auction_type" argument, in a
 * paged list with pull-to-refresh and load-more. findViews builds the view holder, list styling,
 * adapter and empty view. setViewListener then attaches MyAuctionCommonListeners to them, so it
 * depends on findViews having run first. Each resume with a live, prepared view shows the loading
 * view and requests page 0 through loadPage, which runs requestMyAuctions in the lifecycle scope.
 * onDestroyView hides the loading view and clears binding, after which the binding!! accesses
 * would throw.
 */
package com.eldetra.app.jf.fragment.auction

import com.eldetra.app.jf.net.OldApiService
import android.content.Intent
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.JYAuctionDetailActivity
import com.eldetra.app.jf.adapter.auction.JYMyAuctionAdapter
import com.eldetra.app.jf.fragment.ServiceFactory
import com.eldetra.app.jf.model.AuctionDetailModel
import com.eldetra.app.jf.widgets.DrawableCenterView
import com.eldetra.app.jf.widgets.JYLoadingView
import com.eldetra.app.jf.widgets.CustomLoadMoreView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evvevik.app.framework.fragment.LazyFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import app.resource.ResourceManager
import app.util3.DeviceUtils
import views.ViewLookup
import decoration.DividerDecoration

import kotlinx.coroutines.launch

/**
 * 我的拍卖
 */
class JYMyAuctionCommonFragment : LazyFragment() {
    /**
     * Null before findViews and after onDestroyView.
     */
    var binding: ResourceManager? = null
    lateinit var mAdapter: JYMyAuctionAdapter
    var emptyView: DrawableCenterView? = null
    /**
     * The service is built on first use, not when the fragment is created.
     */
    val mOldApiSrv by lazy { ServiceFactory(1).invoke() as OldApiService }
    /**
     * Time of the last accepted detail open, used to drop repeated taps.
     */
    var lastClickTime: Long = 0
    /**
     * The page to request next. Each reload on resume resets it to 0.
     */
    var pageIndex: Int = 0
    /**
     * Set to true before a request starts, so overlapping reloads are blocked.
     */
    var loading: Boolean = false
    var auctionType: AuctionResultStatus = AuctionResultStatus.CAN_PAI_ZHONG

    override fun setLayoutView(): Int {
        return R.layout.fragment_auction_common
    }

    override fun findViews(view: View) {
        val loadingView = ViewLookup.findChildViewById(R.id.auction_common_loadingView, view) as JYLoadingView?
                ?: throw NullPointerException("Missing required view with ID: "
                        + view.resources.getResourceName(R.id.auction_common_loadingView))
        val recyclerView = ViewLookup.findChildViewById(R.id.auction_common_recyclerView, view) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: "
                        + view.resources.getResourceName(R.id.auction_common_recyclerView))
        val refreshLayout = ViewLookup.findChildViewById(R.id.auction_common_refreshLayout, view) as SmartRefreshLayout?
                ?: throw NullPointerException("Missing required view with ID: "
                        + view.resources.getResourceName(R.id.auction_common_refreshLayout))
        // holder for the loading view, list and refresh layout
        binding = ResourceManager(loadingView, recyclerView, refreshLayout, 14)
        // A missing or wrongly typed argument, or any exception while reading it, falls back to
        // CAN_PAI_ZHONG.
        auctionType = try {
            arguments?.getSerializable("my_auction_type") as? AuctionResultStatus ?: AuctionResultStatus.CAN_PAI_ZHONG
        } catch (e: Exception) {
            e.printStackTrace()
            AuctionResultStatus.CAN_PAI_ZHONG
        }

        (binding!!.recyclerView as RecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            // The 1 dp divider height is converted to pixels for this device's density.
            val dividerHeight = DeviceUtils.dpToPx(1, context)
            val dividerColor = ContextCompat.getColor(context, R.color.color_f1)
            val divider = DividerDecoration(context, 1)
            divider.dividerHeight = dividerHeight
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            divider.paint = paint
            paint.color = dividerColor
            paint.style = Paint.Style.FILL
            addItemDecoration(divider)
        }
        // The adapter is created only after auctionType is resolved, because it is built for that
        // type.
        mAdapter = JYMyAuctionAdapter(auctionType)
        mAdapter.bindToRecyclerView(binding!!.recyclerView as RecyclerView)
        mAdapter.apply {
            // Load-more stays off until a load turns it on. Once on, it fires when the list
            // scrolls to within 10 items of its end.
            isFirstOnly(true)
            setLoadMoreView(CustomLoadMoreView())
            setEnableLoadMore(false)
            setPreLoadNumber(10)
        }
        // The view is inflated with the list's parent for its layout params but is not attached
        // here.
        emptyView = layoutInflater.inflate(R.layout.layout_no_data
                , (binding!!.recyclerView as RecyclerView).parent as? ViewGroup, false) as? DrawableCenterView
        // empty-state text by position of the auction type
        emptyView?.text = when (auctionType.ordinal) {
            // These branches follow the declaration order of AuctionResultStatus, so reordering
            // that enum would swap these texts. Any ordinal past 2 gets an empty text.
            0 -> {
                "暂无参拍中数据噢~"
            }
            1 -> {
                "暂无已中拍数据噢~"
            }
            2 -> {
                "暂无未中拍数据噢~"
            }
            else -> {
                ""
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This runs before binding is cleared, because hideLoadingView reaches the view through
        // binding.
        try {
            hideLoadingView()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding = null
    }

    override fun onFragmentResume(isFirst: Boolean, isViewDestroyed: Boolean) {
        super.onFragmentResume(isFirst, isViewDestroyed)
        // A resume can arrive before findViews has created the adapter or after the view is gone,
        // and in both cases it is skipped.
        if (!isViewDestroyed && ::mAdapter.isInitialized) {
            if (isPrepared) {
                // A visible loading view or a running request means a load is already under way,
                // so no duplicate page-0 request is sent.
                if (!loading && (binding!!.loadingView as JYLoadingView).visibility != View.VISIBLE) {
                    (binding!!.loadingView as JYLoadingView).visibility = View.VISIBLE
                    loading = true
                    pageIndex = 0
                    // Load-more is turned off while page 0 reloads, so stale pagination cannot
                    // fire during the reload.
                    mAdapter.setEnableLoadMore(false)
                    loadPage(auctionType, pageIndex)
                }
            }
        }
    }

    fun hideLoadingView() {
        binding?.let {
            (it.loadingView as JYLoadingView?)?.apply {
                visibility = View.GONE
            }
        }
    }

    fun loadPage(auctionType: AuctionResultStatus, page: Int) {
        // The request coroutine is cancelled along with the fragment's lifecycle.
        lifecycleScope.launch {
            requestMyAuctions(auctionType, page)
        }
    }

    override fun setViewListener() {
        // Each callback gets its own MyAuctionCommonListeners instance, and all of them point to
        // this fragment.
        mAdapter.setOnItemClickListener(MyAuctionCommonListeners(this@JYMyAuctionCommonFragment))
        mAdapter.setOnLoadMoreListener(MyAuctionCommonListeners(this@JYMyAuctionCommonFragment),
                binding!!.recyclerView as RecyclerView)
        (binding!!.refreshLayout as SmartRefreshLayout).setOnRefreshListener(MyAuctionCommonListeners(this@JYMyAuctionCommonFragment))
    }

    companion object {
        fun openAuctionDetail(fragment: JYMyAuctionCommonFragment, adapter: BaseQuickAdapter<*, *>, position: Int) {
            // Taps within 1000 ms of the last accepted one are ignored. For example, if the last
            // tap was at 5000 ms, a tap at 5800 is dropped and one at 6000 opens the detail.
            if (System.currentTimeMillis() - fragment.lastClickTime < 1000) {
                return
            }
            fragment.lastClickTime = System.currentTimeMillis()
            // An item that is not an AuctionDetailModel becomes null, so nothing opens. A blank id
            // also opens nothing.
            val data = adapter.getItem(position) as? AuctionDetailModel
            data?.apply {
                if (!data.id.isNullOrEmpty()) {
                    val intent = Intent(fragment.mContext, JYAuctionDetailActivity::class.java)
                    intent.putExtra("auctionid", id)
                    // The detail screen is opened with request code 99.
                    fragment.startActivityForResult(intent, 99)
                }
            }
        }
    }

}
