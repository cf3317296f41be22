/*
 * Shows the user's group-buying orders for one status in a pull-to-refresh, paged list. Every
 * request goes through loadOrders, which fetches one page from the group-buying service and passes
 * non-empty results to updateOrderList. That method replaces or appends rows, advances page and
 * decides whether more pages may load. PostalGroupOrderListener instances reset page on refresh
 * and call loadOrders on load-more, sharing page and isLoadingMore with this fragment. Row buttons
 * go through the companion onItemChildClick, which toggles expansion, opens customer service or
 * starts the final payment screen.
 */
package com.eldetra.app.jf.activity.postalGroupOrder.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.newConfirmOrder.ConfirmOrderClickListener
import com.eldetra.app.jf.activity.newConfirmOrder.ServiceFactory
import com.eldetra.app.jf.activity.postalGroupOrder.adapter.PostalGroupOrderAdapter
import com.eldetra.app.jf.activity.roughSketch.aicreate.SpacingItemDecoration
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import com.eldetra.app.jf.bean.GroupBuyingPayment
import com.eldetra.app.jf.groupbuying.GroupBuyingFinalPaymentActivity
import com.eldetra.app.jf.groupbuying.GroupBuyingMainActivity
import com.eldetra.app.jf.net.GroupBuyingService
import com.eldetra.app.jf.widgets.CustomLoadMoreView
import com.eldetra.app.jf.widgets.DrawableCenterView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evvevik.app.framework.fragment.LazyFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.binding2.RefreshRecyclerBinding
import kotlinx.coroutines.launch
import app.ui.listener.ClickDispatcher
import app.util.CommonUtils
import android.os.Parcelable

class PostalGroupOrderFragment : LazyFragment() {

    /**
     * Order status filter read from the "status" argument, 0 when the argument is absent, and sent
     * to the service as a string.
     */
    var status = 0
    /**
     * Next page to request, starting at 1; it advances only after a non-empty page, and refresh
     * resets it to 1.
     */
    var page = 1
    /**
     * True while a refresh or load-more request is pending; cleared when any response or exception
     * arrives so onLoadMoreRequested can start another request.
     */
    var isLoadingMore = false
    private val serviceLazy = lazy(ServiceFactory(6))

    /**
     * Held only between onCreateView and onDestroyView; the response handler reaches it through
     * safe calls, so a result that arrives after the view is gone skips finishing the refresh.
     */
    private var binding: RefreshRecyclerBinding? = null
    private lateinit var mAdapter: PostalGroupOrderAdapter

    /**
     * onCreateView inflates the layout itself, so no layout id is returned here.
     */
    override fun setLayoutView(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        status = arguments?.getInt("status") ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View
    {
        val view = inflater.inflate(R.layout.fragment_postal_group_order, container, false)
        // Views are looked up by hand; a missing id throws with its resource name, and the root
        // must be a RelativeLayout for the cast below.
        val rv = view.findViewById<RecyclerView>(R.id.postal_group_order_fragment_rv)
            ?: throw NullPointerException("Missing required view with ID: "
                    + view.resources.getResourceName(R.id.postal_group_order_fragment_rv))
        val smartRefresh = view.findViewById<SmartRefreshLayout>(R.id.postal_group_order_fragment_srl)
            ?: throw NullPointerException("Missing required view with ID: "
                    + view.resources.getResourceName(R.id.postal_group_order_fragment_srl))
        binding = RefreshRecyclerBinding(view as RelativeLayout, rv, smartRefresh)
        // The same listener class serves refresh, load-more and item clicks, and each instance
        // works on this fragment's page and isLoadingMore.
        val postalGroupOrderListener = PostalGroupOrderListener(this)
        binding!!.refreshLayout.setOnRefreshListener(postalGroupOrderListener)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        binding!!.recyclerView.setHasFixedSize(true)
        val itemDecoration = SpacingItemDecoration(20, 5)
        binding!!.recyclerView.addItemDecoration(itemDecoration)
        val quickAdapter =
            PostalGroupOrderAdapter().apply {
                this.isFirstOnly(true)
                this.setLoadMoreView(CustomLoadMoreView())
                // Paging stays off until the first non-empty page arrives; with preload 5, a
                // request fires once the list is scrolled to within five rows of its end.
                this.setEnableLoadMore(false)
                this.setPreLoadNumber(5)
                val postalGroupOrderListener2 = PostalGroupOrderListener(this@PostalGroupOrderFragment)
                setOnLoadMoreListener(postalGroupOrderListener2, binding!!.recyclerView)
                val postalGroupOrderListener3 = PostalGroupOrderListener(this@PostalGroupOrderFragment)
                this.setOnItemClickListener(postalGroupOrderListener3)
                setOnItemChildClickListener(ClickDispatcher(6, this, this@PostalGroupOrderFragment))
            }
        mAdapter = quickAdapter

        val frameLayout = layoutInflater.inflate(R.layout.postal_group_order_no_data, binding!!.recyclerView.parent
                as ViewGroup, false) as RelativeLayout
        val drawableCenterView = frameLayout.findViewById<DrawableCenterView>(R.id.noData)!!
        drawableCenterView.text = "您未参与拼团，暂无包邮拼订单"
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size first; without this the icon would not show.
        val drawable = mContext.resources.getDrawable(R.drawable.no_order)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawableCenterView.setCompoundDrawables(null, drawable, null, null)
        val button = frameLayout.findViewById<Button>(R.id.btn_go_activity)!!
        val confirmOrderClickListener = ConfirmOrderClickListener(this, 4)
        button.setOnClickListener(confirmOrderClickListener)
        mAdapter.setEmptyView(frameLayout)
        // Hidden at first so the empty message does not flash before the first page answers; it is
        // shown later only when page 1 has no rows.
        mAdapter.emptyView?.visibility = View.GONE
        binding!!.recyclerView.adapter = mAdapter
        // The first request runs with page 1.
        loadOrders()
        return binding!!.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun findViews(view: View) = Unit
    override fun setViewListener() = Unit

    fun loadOrders() {
        // Runs in the fragment's lifecycle scope; the returned wrapper's data and msg decide which
        // branch below is taken.
        lifecycleScope.launch {
            try {
                val orderListSuspend = (serviceLazy.value as GroupBuyingService)
                    .getGroupBuyOrderListSuspend(status.toString(), page)
                isLoadingMore = false
                dismissLoadImg()
                binding?.refreshLayout?.finishRefresh()
                val data = orderListSuspend.data
                // When data is null the current rows stay, load-more reports a failure and the
                // server message, if any, is shown.
                if (data != null) {
                    updateOrderList(data)
                    return@launch
                }
                if (!TextUtils.isEmpty(orderListSuspend.msg)) {
                    CommonUtils.showFormattedToast(orderListSuspend.msg!!)
                }
                mAdapter.loadMoreFail()
            } catch (e: Exception) {
                isLoadingMore = false
                if (!TextUtils.isEmpty(e.message)) {
                    CommonUtils.showFormattedToast(e.message!!)
                }
                dismissLoadImg()
                binding?.refreshLayout?.finishRefresh()
                // A failed first page with no rows shows the empty view and turns paging off; any
                // other failure marks load-more as failed so the footer offers a retry.
                if (page == 1) {
                    if (mAdapter.data.isEmpty()) {
                        if (mAdapter.emptyView != null) {
                            if (mAdapter.emptyView.visibility == View.GONE) {
                                mAdapter.emptyView.visibility = View.VISIBLE
                            }
                        }
                        mAdapter.setEnableLoadMore(false)
                        return@launch
                    }
                }
                mAdapter.loadMoreFail()
            }
        }
    }

    /**
     * Applies one page of rows. For example, page 1 returns 20 rows: they replace the list, paging
     * turns on and page becomes 2. Page 2 then returns 12 rows: they are appended, paging ends
     * because 12 < 20, and loadMoreEnd(false) keeps the end footer because the list now holds 32
     * rows. Page becomes 3.
     */
    private fun updateOrderList(data: List<GroupBuyingPayment>) {
        if (!data.isEmpty()) {
            if (page == 1) {
                if (mAdapter.emptyView != null) {
                    if (mAdapter.emptyView.visibility != View.GONE) {
                        mAdapter.emptyView.visibility = View.GONE
                    }
                }
                mAdapter.setNewData(data)
                mAdapter.setEnableLoadMore(true)
            } else {
                mAdapter.addData(data)
                if (data.size < 20) {
                    mAdapter.setEnableLoadMore(false)
                    // The flag hides the end footer when the whole list has fewer than 20 rows.
                    mAdapter.loadMoreEnd(mAdapter.data.size < 20)
                } else {
                    mAdapter.loadMoreComplete()
                }
            }
            page++
            return
        }
        // For an empty page, the empty view appears only on page 1 with no rows; on any page
        // paging stops, the end footer is hidden and page does not advance.
        if (page == 1) {
            if (mAdapter.data.isEmpty()) {
                if (mAdapter.emptyView != null) {
                    if (mAdapter.emptyView.visibility != View.VISIBLE) {
                        mAdapter.emptyView.visibility = View.VISIBLE
                    }
                }
            }
        }
        mAdapter.setEnableLoadMore(false)
        mAdapter.loadMoreEnd(true)
    }

    companion object {
        /**
         * Handles taps on buttons inside the row at position i; adapter.data[i] must be a
         * GroupBuyingPayment or the cast throws.
         */
        fun onItemChildClick(groupAdapter: PostalGroupOrderAdapter,
                             groupBuyingFragment: PostalGroupOrderFragment,
                             adapter: BaseQuickAdapter<*, *>,
                             view: View,
                             i: Int) {

            val payment: GroupBuyingPayment = adapter.data[i] as GroupBuyingPayment
            when (view.id) {
                R.id.adapter_postal_group_order_rl_order_goods_more -> {
                    // Flips isExpand on the payment and redraws the list so the adapter rebinds
                    // the row with the new state.
                    payment.isExpand = !payment.isExpand
                    groupAdapter.notifyItemChanged(i)
                    groupAdapter.notifyDataSetChanged()
                }
                R.id.adapter_postal_group_order_btn_desc -> {
                    val model = JFApplication.getInstance().account
                    // The web page opens only when the account exists and has a non-empty
                    // kefu_url; otherwise a toast asks the user to retry later.
                    if (!TextUtils.isEmpty(model?.kefu_url)) {
                        JYWebH5Activity.startPage(groupBuyingFragment.mContext, "91客服", "", 4, false)
                    } else {
                        CommonUtils.showFormattedToast("暂时无法联系客服,请稍后重试!")
                    }
                }
                R.id.adapter_postal_group_order_btn_pay_left -> {
                    // context is null once the fragment is detached, and then the tap does
                    // nothing; otherwise the payment goes out as the "finalPayment" Parcelable
                    // extra, the same extra that item clicks use.
                    val context = groupBuyingFragment.context
                    if (context != null) {
                        val intent = Intent(context, GroupBuyingFinalPaymentActivity::class.java)
                        intent.putExtra("finalPayment", payment as Parcelable?)
                        context.startActivity(intent)
                    }
                }
            }
        }

        /**
         * Starts GroupBuyingMainActivity, and does nothing when mContext is null.
         */
        fun openGroupBuyingMain(groupBuyingFragment: PostalGroupOrderFragment) {
            val context = groupBuyingFragment.mContext
            if (context != null) {
                SharedHelpers.startActivity(context, GroupBuyingMainActivity::class.java)
            }
        }
    }
}
