/*
 * Shows a paged coupon list for one coupon state and voucher type read from the arguments, with
 * pull-to-refresh, load-more and an empty-state view. onCreateView builds the view holder,
 * findViews configures the adapter, setViewListener wires refresh and onFragmentResume starts the
 * first load. findViews and setViewListener use binding!!, so they must run after onCreateView has
 * set it. requestCoupons runs the service call in lifecycleScope and hands the result to
 * handleLoadSuccess or handleLoadFailure, which share page, isLoading and the adapter state with
 * CouponListListener. The companion's onItemClick opens a target for a tapped valid coupon, chosen
 * by the coupon's own type.
 */
package com.eldetra.app.jf.fragment.account

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.PopupDialogHolder
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.JYShopDetailNewActivity
import com.eldetra.app.jf.adapter.DiscountCouponAdapter
import com.eldetra.app.jf.bean.CouponListResult
import com.eldetra.app.jf.bean.CouponsBean
import com.eldetra.app.jf.event.ViewpagerEvent
import com.eldetra.app.jf.fragment.ServiceFactory
import com.eldetra.app.jf.net.VoucherService
import com.eldetra.app.jf.product.GoodsDetailActivity
import com.eldetra.app.jf.widgets.CustomLoadMoreView
import com.eldetra.app.jf.widgets.DrawableCenterView
import com.eldetra.app.jf.widgets.JYLoadingView
import com.evvevik.app.framework.fragment.LazyFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.jf.dispatch.SwitchTask
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import app.ui.listener.ClickDispatcher
import app.util.CommonUtils
import voucher.CouponState
import voucher.VoucherType

class DiscountCouponFragment : LazyFragment() {
    /**
     * Holds the looked-up views from onCreateView until onDestroyView. It is null outside that
     * window, so the loading-view helpers and result handlers check it first.
     */
    private var binding: PopupDialogHolder? = null

    var mDiscountCouponAdapter: DiscountCouponAdapter? = null

    /**
     * UNKNOWN means not set from the arguments. requestCoupons and the first-resume load do
     * nothing while the type or the state is UNKNOWN.
     */
    var voucherType: VoucherType = VoucherType.UNKNOWN
    var voucherState: CouponState = CouponState.UNKNOWN

    /**
     * The next page to request, starting at 1. Only handleLoadSuccess advances it, and only when
     * the response carries a list.
     */
    var page: Int = 1
    /**
     * Set when a request starts and cleared by either result handler. The first-resume load and
     * load-more are skipped while it is true.
     */
    var isLoading: Boolean = false

    /**
     * Time of the last accepted item click in milliseconds, used by onItemClick for throttling.
     */
    private var lastClickTime: Long = 0

    private val clickIntervalMs: Long = 1000

    private val tag: Lazy<String> = lazy { SwitchTask(this, 20)() as String }

    /**
     * Created on the first request and reused for every later page.
     */
    private val voucherServiceLazy: Lazy<VoucherService> = lazy { ServiceFactory(3)() as VoucherService }

    override fun dismissLoadImg() {
        val h = this.binding ?: return
        if (isLoadImgVisible()) {
            h.loadingView.visibility = View.GONE
        }
    }

    override fun findViews(view: View) {
        // Missing arguments, or entries of the wrong type, leave the state or type UNKNOWN, and
        // that blocks all loading.
        val args = this.arguments
        if (args != null) {
            this.voucherState =
                (args.getSerializable("voucher_state") as? CouponState) ?: CouponState.UNKNOWN
            this.voucherType =
                (args.getSerializable("voucher_type") as? VoucherType) ?: VoucherType.UNKNOWN
        }
        this.page = 1

        val h = this.binding!!

        val rv = h.recyclerView as RecyclerView
        // Vertical (orientation 1) and not reversed.
        rv.layoutManager = LinearLayoutManager(rv.context, 1, false)

        // Turning off change animations stops rows from cross-fading when they are rebound.
        if (rv.itemAnimator is DefaultItemAnimator) {
            val defaultItemAnimator = rv.itemAnimator as DefaultItemAnimator
            defaultItemAnimator.supportsChangeAnimations = false
        }

        // The adapter receives the state read from the arguments above, so the arguments must be
        // read first.
        val adapter = DiscountCouponAdapter(this.voucherState)
        adapter.bindToRecyclerView(h.recyclerView as RecyclerView)

        adapter.setOnItemClickListener(ClickDispatcher(10, this, adapter))
        adapter.isFirstOnly(true)
        adapter.setLoadMoreView(CustomLoadMoreView())

        val listener = CouponListListener(this)
        adapter.setOnLoadMoreListener(listener, h.recyclerView as RecyclerView)
        // Load-more starts off. handleLoadSuccess turns it on only after a full first page of 20.
        adapter.setEnableLoadMore(false)
        // Load-more fires when five items remain before the end of the list.
        adapter.setPreLoadNumber(5)

        val emptyInflater = this.layoutInflater
        val rv2 = h.recyclerView as RecyclerView
        val parent = rv2.parent
        val emptyParent = parent as? ViewGroup
        // Inflated against the list's parent for layout params but not attached; the adapter shows
        // it in place of rows.
        val emptyView =
            emptyInflater.inflate(R.layout.layout_no_data, emptyParent, false)
        (emptyView as DrawableCenterView).setText("暂无优惠券噢~")
        adapter.setEmptyView(emptyView)

        // Kept hidden until a load finishes, so the empty message does not flash before the first
        // response.
        adapter.emptyView?.visibility = View.GONE

        this.mDiscountCouponAdapter = adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the root must be a FrameLayout for the holder cast below.
        val view = inflater.inflate(R.layout.discount_coupon_fragment, null, false)

        // id of the view being looked up, reported if it is missing
        var missingId = R.id.discount_coupon_loadingView
        val loadingView = view.findViewById<JYLoadingView?>(missingId)
        // Each view is looked up in turn while missingId tracks the current one, so the exception
        // names the first view that is absent.
        if (loadingView != null) {
            missingId = R.id.discount_coupon_recyclerView
            val recyclerView = view.findViewById<RecyclerView?>(missingId)
            if (recyclerView != null) {
                missingId = R.id.discount_coupon_smartRefreshLayout
                val smartRefreshLayout =
                    view.findViewById<SmartRefreshLayout?>(missingId)
                if (smartRefreshLayout != null) {
                    this.binding = PopupDialogHolder(
                        view as FrameLayout,
                        loadingView,
                        recyclerView,
                        smartRefreshLayout,
                        13
                    )
                    return view
                }
            }
        }

        throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // The spinner is hidden only if a request is still outstanding. The binding is cleared
            // right after, so a late response finds no views and skips the view updates.
            if (isLoadImgVisible() && this.isLoading) {
                dismissLoadImg()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        this.binding = null
    }

    override fun onFragmentResume(isFirst: Boolean, isViewDestroyed: Boolean) {
        // The first load runs only on the first resume with a live view, a known state and type,
        // and no request or spinner already active. Later pages come from load-more and refresh.
        if (isFirst &&
            !isViewDestroyed &&
            this.voucherState !== CouponState.UNKNOWN &&
            this.voucherType !== VoucherType.UNKNOWN &&
            !this.isLoading &&
            !isLoadImgVisible()
        ) {
            showLoadImg()
            this.isLoading = true
            this.page = 1

            val adapter = this.mDiscountCouponAdapter
            adapter!!.setEnableLoadMore(false)

            requestCoupons(this.page, this.voucherState, this.voucherType)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setLayoutView(): Int {
        // The layout is inflated in onCreateView instead.
        return 0
    }

    fun isLoadImgVisible(): Boolean {
        // Returns false once the view is gone, so callers treat a destroyed view as not loading.
        val h = this.binding ?: return false
        val loading = h.loadingView
        return loading != null && loading.visibility == View.VISIBLE
    }

    override fun setViewListener() {
        val h = this.binding!!
        val listener = CouponListListener(this)
        val refresh = h.refreshLayout as SmartRefreshLayout
        refresh.setOnRefreshListener(listener)
    }

    override fun showLoadImg() {
        val h = this.binding ?: return
        if (!isLoadImgVisible()) {
            h.loadingView.visibility = View.VISIBLE
        }
    }

    fun requestCoupons(start: Int, state: CouponState, type: VoucherType) {
        // Nothing is requested until both state and type are known.
        if (state === CouponState.UNKNOWN || type === VoucherType.UNKNOWN) return

        // The call is launched in the fragment's lifecycleScope, so it is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch {
            try {
                val service = voucherServiceLazy.value
                // Requests 20 coupons for page start. handleLoadSuccess uses the same 20 to decide
                // whether more pages exist.
                val resp = service.getCouponsListSuspend(start, 20, state.code(), type.code())
                val res = resp.data
                // A response without data counts as a failure and shows the server's message.
                if (res != null) handleLoadSuccess(res) else handleLoadFailure(resp.msg)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                handleLoadFailure("网络状态不佳，请稍后再试")
            }
        }
    }

    private fun handleLoadSuccess(result: CouponListResult) {
        this.isLoading = false
        dismissLoadImg()

        val h = this.binding
        if (h != null) {
            val refresh = h.refreshLayout as SmartRefreshLayout
            refresh.finishRefresh()
        }

        val list = result.list
        val adapter = this.mDiscountCouponAdapter
        if (adapter != null) {
            if (list != null) {
                // Page 1 replaces the current rows, and load-more is enabled only for a full page:
                // 20 items enable it and 12 disable it. Later pages are appended only when they
                // are not empty.
                if (this.page == 1) {
                    adapter.setNewData(list)
                    adapter.setEnableLoadMore(list.size >= 20)
                } else if (list.isNotEmpty()) {
                    adapter.addData(list)
                }

                // A short page ends paging, and on page 1 the end footer is hidden. For example,
                // if page 2 returns 7 items, they are appended, loadMoreEnd(false) shows the end
                // footer and page becomes 3.
                if (list.size < 20) adapter.loadMoreEnd(this.page == 1)
                else adapter.loadMoreComplete()

                this.page++
            } else {
                // A null list stops paging and leaves page unchanged.
                adapter.setEnableLoadMore(false)
            }

            // The empty view follows the adapter's total rows, not just this page.
            if (adapter.data.isEmpty()) {
                val emptyView = adapter.emptyView
                if (emptyView != null && emptyView.visibility == View.GONE) {
                    adapter.emptyView?.visibility = View.VISIBLE
                }
            } else {
                val emptyView = adapter.emptyView
                if (emptyView != null && emptyView.visibility == View.VISIBLE) {
                    adapter.emptyView?.visibility = View.GONE
                }
            }
        }
    }

    private fun handleLoadFailure(msg: String?) {
        this.isLoading = false
        dismissLoadImg()

        val h = this.binding
        if (h != null) {
            val refresh = h.refreshLayout as SmartRefreshLayout
            refresh.finishRefresh()
        }

        // A null or empty message shows no toast.
        if (!msg.isNullOrEmpty()) CommonUtils.showFormattedToast(msg)

        val adapter = this.mDiscountCouponAdapter ?: return
        // A failed first load with no rows shows the empty view and stops paging. Otherwise the
        // rows stay and loadMoreFail offers a retry, and because page did not advance, the retry
        // requests the same page.
        if (this.page == 1 && adapter.data.size == 0) {
            val emptyView = adapter.emptyView
            if (emptyView != null && emptyView.visibility == View.GONE) {
                adapter.emptyView?.visibility = View.VISIBLE
            }
            adapter.setEnableLoadMore(false)
        } else {
            adapter.loadMoreFail()
        }
    }

    companion object {
        fun onItemClick(
            fragment: DiscountCouponFragment,
            adapter: DiscountCouponAdapter,
            view: View,
            position: Int
        ) {
            // ignore clicks that follow the last handled one too closely
            val now = System.currentTimeMillis()
            // For example, a tap 400 ms after the last accepted one is ignored and does not reset
            // the timer.
            if (now - fragment.lastClickTime < fragment.clickIntervalMs) return
            fragment.lastClickTime = now

            val item = adapter.getItem(position) as? CouponsBean ?: return
            // Only the VALID list reacts to taps, although the throttle timer above is updated for
            // any tap that passes it.
            if (fragment.voucherState !== CouponState.VALID) return

            // A type code that fails to parse is logged and treated as UNKNOWN.
            val vt: VoucherType = try {
                VoucherType.fromCode(item.type)
            } catch (e: NumberFormatException) {
                CommonUtils.logError(fragment.tag.value, "setOnItemClickListener voucherBean.getType()", e)
                e.printStackTrace()
                VoucherType.UNKNOWN
            }

            // The branch is chosen by looking up the type's ordinal in OrderTypeSwitchMap; any
            // value other than 1 to 4 does nothing.
            when (OrderTypeSwitchMap.`$SwitchMap$voucher$VoucherType`[vt.ordinal]) {
                // Opens goods detail for the related id, but only when relation is non-empty.
                1 -> {
                    val relation = item.relation
                    if (!relation.isNullOrEmpty()) {
                        GoodsDetailActivity.openGoodsDetailActivity(view.context, relation, "")
                    }
                }

                // Closes this screen and posts a ViewpagerEvent carrying 1 on the event bus.
                2, 3 -> {
                    fragment.finish()
                    app.event.EventBus.getDefault()
                        .post(ViewpagerEvent(1))
                }

                // Opens shop detail with relation as the id extra, started from the clicked view's
                // context; an empty relation does nothing.
                4 -> {
                    val relation2 = item.relation
                    if (!relation2.isNullOrEmpty()) {
                        val intent =
                            Intent(fragment.mContext, JYShopDetailNewActivity::class.java)
                        intent.putExtra("id", relation2)
                        view.context.startActivity(intent)
                    }
                }

                else -> {
                    // no-op
                }
            }
        }
    }
}
