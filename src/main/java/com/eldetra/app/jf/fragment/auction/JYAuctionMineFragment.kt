/*
 * Shows the user's own auction page: a loading view over a list whose adapter carries a header
 * (store info, three status shortcuts, a price-reminder list) and a footer. findViews looks up
 * every required child, builds both bindings, fills store info from the current account and calls
 * initView to set up the adapters. setViewListener then attaches click and load-more listeners, so
 * it needs those bindings and adapters to exist already. On first resume it shows the loading view
 * and requests page 0 and the price reminders in lifecycleScope. Any screen opened with request
 * code 99 that returns RESULT_OK reloads both.
 */
package com.eldetra.app.jf.fragment.auction

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBindings
import binding.BatchEvaluateBinding
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.JYAuctionDetailActivity
import com.eldetra.app.jf.activity.auction.JYMyAuctionActivity
import com.eldetra.app.jf.adapter.auction.JYAuctionMineAdapter
import com.eldetra.app.jf.adapter.auction.JYAuctionMinePriceReminderAdapter
import com.eldetra.app.jf.fragment.ServiceFactory
import com.eldetra.app.jf.model.AuctionDetailModel
import com.eldetra.app.jf.widgets.CustomLoadMoreView
import com.eldetra.app.jf.widgets.DrawableCenterView
import com.eldetra.app.jf.widgets.JYLoadingView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evvevik.app.framework.fragment.LazyFragment
import com.xiaomi.push.service.i0_2
import image.ImageLoader
import kotlinx.coroutines.launch

class JYAuctionMineFragment : LazyFragment(), View.OnClickListener {

    /**
     * Set in findViews and cleared in onDestroyView; the !! uses elsewhere throw if they run
     * outside that window.
     */
    var contentBinding: i0_2? = null
    /**
     * Same lifetime as contentBinding; its root becomes the list adapter's header view in
     * initView.
     */
    var headerBinding: BatchEvaluateBinding? = null

    /**
     * Each lookup first stores its ID in contentId or headerId, so a failed lookup's exception
     * names that ID. For example, if status2 is missing, headerId holds
     * tv_auction_mine_auction_status_2 when the header exception is thrown.
     */
    override fun findViews(view: View) {
        var contentId = R.id.auction_mine_loadingView
        val loadingView = ViewBindings.findChildViewById<JYLoadingView>(view, contentId)
        if (loadingView != null) {
            contentId = R.id.auction_mine_recyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, contentId)
            if (recyclerView != null) {
                // Throws ClassCastException if the root is not a FrameLayout; the cast result
                // itself is not kept.
                view as FrameLayout
                contentBinding = i0_2(loadingView, recyclerView, 16, false)
                // Inflated without a parent; it only joins the view tree once initView adds it as
                // the adapter's header.
                val header = layoutInflater.inflate(R.layout.layout_auction_mine_header, null, false)
                var headerId = R.id.auction_mine_price_reminder_recyclerView
                val priceReminderRecyclerView = ViewBindings.findChildViewById<RecyclerView>(header, headerId)
                if (priceReminderRecyclerView != null) {
                    headerId = R.id.iv_auction_mine_store_img
                    val storeImage = ViewBindings.findChildViewById<ImageView>(header, headerId)
                    if (storeImage != null) {
                        headerId = R.id.ll_auction_mine_price_reminder_container
                        val priceReminderContainer = ViewBindings.findChildViewById<LinearLayout>(header, headerId)
                        if (priceReminderContainer != null) {
                            headerId = R.id.tv_auction_mine_auction_status_1
                            val status1 = ViewBindings.findChildViewById<TextView>(header, headerId)
                            if (status1 != null) {
                                headerId = R.id.tv_auction_mine_auction_status_2
                                val status2 = ViewBindings.findChildViewById<TextView>(header, headerId)
                                if (status2 != null) {
                                    headerId = R.id.tv_auction_mine_auction_status_3
                                    val status3 = ViewBindings.findChildViewById<TextView>(header, headerId)
                                    if (status3 != null) {
                                        headerId = R.id.tv_auction_mine_my_auction
                                        val myAuction = ViewBindings.findChildViewById<TextView>(header, headerId)
                                        if (myAuction != null) {
                                            headerId = R.id.tv_auction_mine_store_level
                                            // Only its presence is required; the store-level view
                                            // is not kept in the binding.
                                            if (ViewBindings.findChildViewById<TextView>(header, headerId) != null) {
                                                headerId = R.id.tv_auction_mine_store_name
                                                val storeName = ViewBindings.findChildViewById<TextView>(header, headerId)
                                                if (storeName != null) {
                                                    headerBinding = BatchEvaluateBinding(
                                                        header as LinearLayout,
                                                        priceReminderRecyclerView,
                                                        storeImage,
                                                        priceReminderContainer,
                                                        status1,
                                                        status2,
                                                        status3,
                                                        myAuction,
                                                        storeName
                                                    )
                                                    val footer = layoutInflater.inflate(R.layout.layout_auction_mine_footer, null)
                                                    // Fills store name and logo before initView builds
                                                    // the adapters.
                                                    headerBinding.refreshMyStoreInfo
                                                    initView(footer)
                                                    // The success path returns here, so the throws below
                                                    // run only when a lookup returned null.
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // headerId still names the header view whose lookup failed.
                throw NullPointerException(
                    "Missing required view with ID: ".plus(header.resources.getResourceName(headerId))
                )
            }
        }
        // Reached when the loading view or the content list is missing; contentId names which one.
        throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(contentId))
        )
    }

    override fun setLayoutView(): Int {
        return R.layout.fragment_auction_mine
    }

    /**
     * Does nothing when there is no account; a null nickname shows as empty text. The !! throws if
     * the receiver is null while an account exists.
     */
    private val BatchEvaluateBinding?.refreshMyStoreInfo: Unit
        inline get() {
            val account = JFApplication.getInstance().account
            if (null != account) {
                (this!!.storeName as TextView).text = account.nickname ?: ""
                ImageLoader.loadCircleCrossFade(
                    mContext,
                    account.logo,
                    this!!.storeImage as ImageView
                )
            }
        }

    override fun onFragmentResume(isFirst: Boolean, isViewDestroyed: Boolean) {
        // Runs only on the first resume and only while the view is alive; later resumes reload
        // only through reloadData.
        if (!isFirst || isViewDestroyed) return

        // Skips the list request when a load is already flagged or the loading view is already
        // showing, so two page-0 requests are not started.
        if (isLoading.not() && (contentBinding!!.c_4 as JYLoadingView).visibility != View.VISIBLE) {
            (contentBinding!!.c_4 as JYLoadingView).visibility = View.VISIBLE
            isLoading = true
            pageIndex = 0
            // Load-more stays off while page 0 is loading.
            mAdapter.setEnableLoadMore(false)
            loadData(pageIndex)
        }
        // Price reminders are requested even when the list request was skipped.
        lifecycleScope.launch { loadMinePriceReminder() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must run before the bindings are cleared, because hideLoading reads contentBinding.
        hideLoading()
        contentBinding = null
        headerBinding = null
    }

    override fun setViewListener() {
        (headerBinding!!.myAuction as TextView).setOnClickListener(this)
        (headerBinding!!.status1 as TextView).setOnClickListener(this)
        (headerBinding!!.status2 as TextView).setOnClickListener(this)
        (headerBinding!!.status3 as TextView).setOnClickListener(this)
        mPriceReminderAdapter.setOnItemClickListener(AuctionMineListener(this, 0))
        mAdapter.setOnItemClickListener(AuctionMineListener(this, 1))
        // The load-more listener is registered against the recycler view held by contentBinding.
        mAdapter.setOnLoadMoreListener(
            AuctionMineListener(this, 2),
            contentBinding!!.d as RecyclerView
        )
    }

    override fun onClick(v: View) {
        // The intent is built on every click, but only the four listed IDs start it.
        val intent = Intent(v.context, JYMyAuctionActivity::class.java)
        when (v.id) {
            // The "my auction" entry and the first status share CAN_PAI_ZHONG.
            R.id.tv_auction_mine_my_auction,
            R.id.tv_auction_mine_auction_status_1 -> {
                intent.putExtra("my_auction_type", AuctionResultStatus.CAN_PAI_ZHONG)
                // Request code 99 matches the detail screens, so a RESULT_OK from any of them
                // triggers reloadData.
                startActivityForResult(intent, 99)
            }
            R.id.tv_auction_mine_auction_status_2 -> {
                intent.putExtra("my_auction_type", AuctionResultStatus.YI_ZHONG_PAI)
                startActivityForResult(intent, 99)
            }
            R.id.tv_auction_mine_auction_status_3 -> {
                intent.putExtra("my_auction_type", AuctionResultStatus.WEI_ZHONG_PAI)
                startActivityForResult(intent, 99)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (99 == requestCode && Activity.RESULT_OK == resultCode) {
            reloadData()
        }
    }

    lateinit var mPriceReminderAdapter: JYAuctionMinePriceReminderAdapter
    lateinit var mAdapter: JYAuctionMineAdapter

    var emptyView: DrawableCenterView? = null

    /**
     * Must run after both bindings exist; it assigns the lateinit adapters, and reading them
     * earlier throws UninitializedPropertyAccessException.
     */
    private fun initView(footer: View) {
        headerBinding!!.run {

            (priceReminderContainer as LinearLayout).isGone = true

            (priceReminderRecyclerView as RecyclerView).run {

                layoutManager = LinearLayoutManager(context)
                setHasFixedSize(true)

                val itemAnimator = itemAnimator
                if (itemAnimator is SimpleItemAnimator) {
                    // Turning off change animations means updated rows are redrawn in place
                    // instead of cross-fading.
                    itemAnimator.supportsChangeAnimations = false
                }

                mPriceReminderAdapter = JYAuctionMinePriceReminderAdapter()
                mPriceReminderAdapter.bindToRecyclerView(this)
                mPriceReminderAdapter.isFirstOnly(true)
                mPriceReminderAdapter.setEnableLoadMore(false)
            }
        }

        (contentBinding!!.d as RecyclerView).run {

            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)

            val itemAnimator = itemAnimator
            if (itemAnimator is SimpleItemAnimator) {
                itemAnimator.supportsChangeAnimations = false
            }

            mAdapter = JYAuctionMineAdapter()
            mAdapter.bindToRecyclerView(this)
            mAdapter.isFirstOnly(true)
            mAdapter.setLoadMoreView(CustomLoadMoreView())
            mAdapter.setEnableLoadMore(false)
            // Asks for the next page when scrolling comes within 10 items of the end, once
            // load-more is enabled.
            mAdapter.setPreLoadNumber(10)
            mAdapter.addHeaderView(headerBinding!!.root as LinearLayout)
            mAdapter.addFooterView(footer)
            // Keeps the header and footer visible when the adapter shows an empty view.
            mAdapter.setHeaderFooterEmpty(true, true)
        }

        val parent = (contentBinding!!.d as RecyclerView).parent
        // Passing the parent gives the view layout params without attaching it; the safe cast
        // yields null if the layout root is not a DrawableCenterView.
        val noDataView = layoutInflater.inflate(
            R.layout.layout_no_data,
            parent as? ViewGroup,
            false
        ) as? DrawableCenterView
        if (noDataView != null) {
            try {
                // Stays null when the inflated view has no layout params
                var params: ViewGroup.LayoutParams? = null
                val layoutParams = noDataView.layoutParams
                if (layoutParams != null) {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    params = layoutParams
                }
                // If the inflated view had no params, this assigns null.
                noDataView.layoutParams = params
                noDataView.setBackgroundColor(Color.WHITE)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            noDataView.text = "暂无竞拍提醒噢~"
        }
        // Stays null when inflation did not produce a DrawableCenterView.
        emptyView = noDataView
    }

    /**
     * Uses safe calls so it is harmless after the bindings are cleared.
     */
    fun hideLoading() {
        (contentBinding?.c_4 as JYLoadingView?)?.visibility = View.GONE
    }

    /**
     * Same as the first-resume load but without the loading-view check. Exceptions, such as an
     * adapter not yet initialised, are printed rather than thrown.
     */
    fun reloadData() {
        try {
            if (isLoading.not()) {
                isLoading = true
                pageIndex = 0
                mAdapter.setEnableLoadMore(false)
                loadData(pageIndex)
            }
            lifecycleScope.launch { loadMinePriceReminder() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadData(page: Int) {
        // lifecycleScope ties the request to the fragment's lifecycle, so it is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch { requestAuctionMine(page) }
    }

    val pagingLoader = lazy(ServiceFactory(5))

    @JvmField var pageIndex: Int = 0

    /**
     * Shared by both item-click handlers, so one debounce window covers both lists.
     */
    var lastClickTime: Long = 0

    /**
     * Set before a page-0 request starts; while it is true, reloadData and onFragmentResume start
     * no new list request.
     */
    @JvmField var isLoading: Boolean = false

    companion object {

        @JvmStatic
        fun onPriceReminderItemClick(
            fragment: JYAuctionMineFragment,
            adapter: BaseQuickAdapter<*, *>,
            position: Int
        ) {
            // One-second debounce: a click at 5000 ms stores 5000. A click at 5600 is ignored
            // because 600 < 1000, and a click at 6000 is accepted.
            if (System.currentTimeMillis() - fragment.lastClickTime >= 1000L) {
                fragment.lastClickTime = System.currentTimeMillis()
                // A null or non-model item yields null, so the click does nothing.
                val model = adapter.getItem(position) as? AuctionDetailModel
                if (model != null) {
                    val intent = Intent(fragment.mContext, JYAuctionDetailActivity::class.java)
                    intent.putExtra("auctionid", model.id)
                    // Opened with code 99, so returning RESULT_OK reloads the page.
                    fragment.startActivityForResult(intent, 99)
                }
            }
        }

        @JvmStatic
        fun onMineItemClick(
            fragment: JYAuctionMineFragment,
            adapter: BaseQuickAdapter<*, *>,
            position: Int
        ) {
            // Same debounce as the price-reminder handler, using the same lastClickTime.
            if (System.currentTimeMillis() - fragment.lastClickTime >= 1000L) {
                fragment.lastClickTime = System.currentTimeMillis()
                val model = adapter.getItem(position) as? AuctionDetailModel
                if (model != null) {
                    // Opens the detail screen with the item's id under "auctionid" and code 99, so
                    // a RESULT_OK return reloads the page.
                    val intent = Intent(fragment.mContext, JYAuctionDetailActivity::class.java)
                    intent.putExtra("auctionid", model.id)
                    fragment.startActivityForResult(intent, 99)
                }
            }
        }
    }

}
