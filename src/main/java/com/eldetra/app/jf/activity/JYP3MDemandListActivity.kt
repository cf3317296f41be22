/*
 * Shows a paged list of demands with pull-to-refresh and load-more. getLayout stores the recycler,
 * title bar and refresh layout in binding, or throws naming the first view it could not find.
 * onCreate sets the title from the "from" extra, wires the listeners and sets up mAdapter with
 * load-more off and the empty view hidden, then starts loading. loadDemands is guarded by
 * isLoading and launches loadDemandListCoroutine. applyDemandPage merges a page into mAdapter and
 * advances pageNumber, which is shared with the refresh and load-more listeners.
 */
package com.eldetra.app.jf.activity

import com.eldetra.app.jf.net.ShoppingCartService
import com.eldetra.app.jf.net.RetrofitHelper
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.adapter.JYP3MDemandAdapter
import com.eldetra.app.jf.bean.JYP3MDemandModel
import com.eldetra.app.jf.widgets.CustomLoadMoreView
import com.eldetra.app.jf.widgets.JYTitleBar
import com.eldetra.app.jf.widgets.SeeMoreDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.binding2.ListRefreshBinding
import app.service.ServiceFactory
import app.dialog.ConfirmDialog
import kotlinx.coroutines.launch
import views.ViewFinder

class JYP3MDemandListActivity : BaseKotlinActivity() {

    /**
     * Null until getLayout runs, and read with !! everywhere after that.
     */
    var binding: ListRefreshBinding? = null
    var isLoading = false
    lateinit var mAdapter: JYP3MDemandAdapter

    var loadingDialog: ConfirmDialog? = null
    @JvmField var emptyView: SeeMoreDialog? = null

    /**
     * The page that the next request fetches; starts at 1, and refresh resets it to 1.
     */
    var pageNumber = 1
    var from: String = ""
    var keyword = ""
    var sortOrder: String = ""

    val service by lazy { RetrofitHelper.getService().create(ShoppingCartService::class.java) }

    override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.activity_p3m_demand_list, null, false)
        // Holds the id of the view being looked up, reported if it is missing
        var missingId = R.id.container
        val listRecycler = ViewFinder.findChildViewById(missingId, view) as RecyclerView?
        if (listRecycler != null) {
            missingId = R.id.demand_titlebar
            val demandTitlebar = ViewFinder.findChildViewById(missingId, view) as JYTitleBar?
            if (demandTitlebar != null) {
                missingId = R.id.main_refresh_layout
                val refreshLayout = ViewFinder.findChildViewById(missingId, view) as SmartRefreshLayout?
                if (refreshLayout != null) {
                    val root = view as LinearLayout
                    binding = ListRefreshBinding(root, listRecycler, refreshLayout, demandTitlebar)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Throws if called before getLayout has set binding.
     */
    override fun getReturnView(): JYTitleBar = binding!!.titleBar

    override fun getBottomInsetView(): View = binding!!.refreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing or unknown value keeps the layout's title and right image; the right image
        // opens the market search.
        from = intent.getStringExtra("from") ?: ""
        if (from == "all") {
            binding!!.titleBar.setShowRightImageView(true)
            binding!!.titleBar.setTitleText("订单库")
        } else if (from == "history") {
            binding!!.titleBar.setShowRightImageView(false)
            binding!!.titleBar.setTitleText("发布历史")
        }
        // Attached whatever "from" is, even though "history" hides the image.
        binding!!.titleBar.setRightImageViewOnClickListener(com.eldetra.app.jf.activity.SearchOrSaveClickListener(this, 0))
        binding!!.refreshLayout.setOnRefreshListener(com.eldetra.app.jf.activity.DemandListListener(this))
        val layoutManager = LinearLayoutManager(this)
        binding!!.listRecycler.layoutManager = layoutManager
        mAdapter = JYP3MDemandAdapter(from)
        mAdapter.bindToRecyclerView(binding!!.listRecycler)
        mAdapter.isFirstOnly(true)
        mAdapter.setLoadMoreView(CustomLoadMoreView())
        mAdapter.setOnLoadMoreListener(com.eldetra.app.jf.activity.DemandListListener(this), binding!!.listRecycler)
        // Stays off until applyDemandPage sees a full first page.
        mAdapter.setEnableLoadMore(false)
        // Load-more fires once the list is scrolled to within five items of its end.
        mAdapter.setPreLoadNumber(5)
        mAdapter.onItemChildClickListener = com.eldetra.app.jf.activity.DemandListListener(this)
        mAdapter.setEmptyView(R.layout.layout_no_data, binding!!.listRecycler)
        // Hidden so the no-data layout does not flash before the first page arrives;
        // applyDemandPage decides when to show it.
        mAdapter.emptyView.visibility = View.GONE
        binding!!.listRecycler.isNestedScrollingEnabled = false
        binding!!.listRecycler.isFocusable = false

        val refreshRequest = false
        // Runs alongside the list load and is not covered by the isLoading guard.
        lifecycleScope.launch {
            loadDemandInfoCoroutine(this@JYP3MDemandListActivity, refreshRequest)
        }

        addRefreshImage()
        loadDemands()
    }

    /**
     * Two requests must not overlap. A pull-to-refresh and a load-more can fire together, and both
     * would fetch the same pageNumber, so that page would be appended twice.
     */
    fun loadDemands() {
        if (isLoading) {
            return
        }
        // Set before the coroutine starts, so a second call made in the meantime returns at once.
        isLoading = true
        lifecycleScope.launch {
            loadDemandListCoroutine(this@JYP3MDemandListActivity)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes a dialog that is still showing so the window is not left attached to a destroyed
        // activity.
        if (loadingDialog != null) {
            if (loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
            }
        }
    }

    companion object {
        const val NO_FLAG = 0

        /**
         * Pages hold 20 items, and a shorter page marks the end. For example, 45 demands arrive as
         * 20, 20 and 5, leaving pageNumber at 4 with the end footer shown. An empty page passes
         * true and hides that footer instead.
         */
        fun applyDemandPage(context: JYP3MDemandListActivity, body: JYP3MDemandModel) {
            // A null list is handled like an empty page.
            val demandlist = body.lists ?: emptyList()
            if (context.pageNumber == 1) {
                context.mAdapter.data.clear()
            }
            if (context.pageNumber == 1) {
                context.mAdapter.setNewData(demandlist)
                // A short first page keeps load-more off; for example, 12 demands give 12 < 20, so
                // the footer never asks for page 2.
                context.mAdapter.setEnableLoadMore(demandlist.size >= 20)
            } else {
                context.mAdapter.addData(demandlist)
            }
            // An empty page leaves pageNumber unchanged, so the next request asks for the same
            // page again.
            if (demandlist.isNotEmpty()) {
                context.pageNumber++
            }
            if (demandlist.size < 20) {
                context.mAdapter.loadMoreEnd(demandlist.isEmpty())
            } else {
                context.mAdapter.loadMoreComplete()
            }
            // Decided from all the rows in the adapter, so an empty later page still keeps the
            // earlier rows and hides the empty view.
            if (context.mAdapter.data.isNotEmpty()) {
                context.mAdapter.emptyView.visibility = View.GONE
            } else {
                context.mAdapter.emptyView.visibility = View.VISIBLE
            }
        }


    }

    private inner class DemandListListener : OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
        override fun onRefresh(refreshLayout: RefreshLayout) {
            // Going back to page 1 makes applyDemandPage replace the rows instead of appending to
            // them.
            pageNumber = 1
            binding!!.refreshLayout.autoRefresh()
            // If a load-more is still running, the isLoading check drops this refresh.
            loadDemands()
        }

        override fun onLoadMoreRequested() {
            // Requests the page at the current pageNumber, which applyDemandPage advanced after
            // the last non-empty page.
            loadDemands()
        }

        override fun onItemChildClick(
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {}


    }
}
