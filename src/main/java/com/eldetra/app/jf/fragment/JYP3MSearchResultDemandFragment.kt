/*
 * Shows a paged list of demand search results for the search text passed in the arguments,
 * filtered by one of three tabs. onCreateView builds the binding, then findViews sets up the
 * adapter and starts two coroutines: one loads demand info and the other runs the search through
 * loadData. A tab tap in onClick recolours the tabs, sets filterType and calls resetAndReload,
 * which cancels the running search, empties the list and loads again from page 1. isLoading and
 * loadJob are shared by loadData and resetAndReload, so a new search starts only when none is
 * flagged as running or after a reset. Refresh, load-more and row child clicks all go through
 * DraftSearchListener.
 */
package com.eldetra.app.jf.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ZanCircleBinding
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.newConfirmOrder.ServiceFactory
import com.eldetra.app.jf.adapter.JYP3MDemandAdapter
import com.eldetra.app.jf.net.ShoppingCartService
import com.eldetra.app.jf.widgets.CustomLoadMoreView
import com.eldetra.app.jf.widgets.SeeMoreDialog
import com.evvevik.app.framework.R as FrameworkR
import com.evvevik.app.framework.fragment.LazyFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import holder.LazyHolder
import views.ViewFinder

class JYP3MSearchResultDemandFragment : LazyFragment(), View.OnClickListener {
    /**
     * The service is never stored in a field of its own; every read of `shoppingCartService` goes back through
     * lazyHolder.
     */
    val lazyHolder = LazyHolder(ServiceFactory(26))
    /**
     * The value is cast on each read, so the holder must produce a ShoppingCartService or the
     * getter throws ClassCastException.
     */
    val shoppingCartService: ShoppingCartService
        get() = lazyHolder.value as ShoppingCartService

    /**
     * Set once in findViews, so resetAndReload, which reads it, needs findViews to have run first.
     */
    lateinit var mAdapter: JYP3MDemandAdapter
    /**
     * The page to request. resetAndReload sets it back to 1, and nothing in this class advances
     * it.
     */
    var page = 1
    var searchText = ""
    /**
     * Set true when loadData launches a search and cleared by resetAndReload. While it is true,
     * loadData does nothing.
     */
    var isLoading = false
    private var _binding: ZanCircleBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws
     * NullPointerException.
     */
    val binding get() = _binding!!
    /**
     * When both areaCode and areaName are empty, onSeeMoreClick asks for demand info instead of
     * opening the dialog.
     */
    var areaCode = ""
    var areaName = ""
    /**
     * Set by onClick: "" for the all tab, "1" and "2" for the other two tabs.
     */
    var filterType= ""
    /**
     * Kept so that onDestroyView can dismiss a dialog that is still showing.
     */
    var filterDialog :SeeMoreDialog? = null
    /**
     * Handle of the latest search coroutine, kept so resetAndReload can cancel it.
     */
    private var loadJob: Job? = null

    override fun findViews(view: View) {
        // A missing argument bundle or key gives an empty search text. The all tab starts selected
        // and disabled, which matches filterType starting empty.
        searchText = arguments?.getString("searchText", "") ?: ""

        (binding.tvFilterAll as TextView).isEnabled = false
        (binding.recyclerView as RecyclerView).layoutManager = LinearLayoutManager(mContext)

        val mAdapterP = JYP3MDemandAdapter("search_result")
        mAdapterP.bindToRecyclerView(binding.recyclerView as RecyclerView)

        mAdapterP.isFirstOnly(true)
        mAdapterP.setLoadMoreView(CustomLoadMoreView())
        mAdapterP.setOnLoadMoreListener(DraftSearchListener(this), binding.recyclerView as RecyclerView)
        // Load more starts switched off. resetAndReload switches it off again, and nothing in this
        // class switches it on.
        mAdapterP.setEnableLoadMore(false)
        mAdapterP.setPreLoadNumber(5)
        mAdapterP.setOnItemChildClickListener(DraftSearchListener(this))
        mAdapterP.setEmptyView(R.layout.layout_no_data, binding.recyclerView as RecyclerView)
        // The no-data layout is attached but hidden during setup, so it does not appear at once.
        mAdapterP.emptyView?.visibility = View.GONE
        mAdapter = mAdapterP

        (binding.recyclerView as RecyclerView).isNestedScrollingEnabled = false
        (binding.recyclerView as RecyclerView).isFocusable = false

        // This runs in its own coroutine and is not stored in loadJob, so a reset does not cancel
        // it.
        lifecycleScope.launch {
            loadDemandInfo(false)
        }

        loadData()
    }

    override fun onClick(v: View) {
        // Each tab turns itself orange, greys the other two and disables itself, so tapping the
        // tab that is already selected does nothing.
        when (v.id) {
            R.id.tv_filter_all -> {
                (binding.tvFilterAll as TextView).setTextColor(resources.getColor(FrameworkR.color.orange_ff5900))
                (binding.tvFilterDaijiagong as TextView).setTextColor(resources.getColor(R.color.color_666))
                (binding.tvFilterPifa as TextView).setTextColor(resources.getColor(R.color.color_666))
                (binding.tvFilterAll as TextView).isEnabled = false
                (binding.tvFilterDaijiagong as TextView).isEnabled = true
                (binding.tvFilterPifa as TextView).isEnabled = true

                filterType = ""
                resetAndReload()
            }
            R.id.tv_filter_daijiagong ->{
                (binding.tvFilterAll as TextView).setTextColor(resources.getColor(R.color.color_666))
                (binding.tvFilterDaijiagong as TextView).setTextColor(resources.getColor(FrameworkR.color.orange_ff5900))
                (binding.tvFilterPifa as TextView).setTextColor(resources.getColor(R.color.color_666))
                (binding.tvFilterAll as TextView).isEnabled = true
                (binding.tvFilterDaijiagong as TextView).isEnabled = false
                (binding.tvFilterPifa as TextView).isEnabled = true

                filterType = "1"
                resetAndReload()
            }
            R.id.tv_filter_pifa ->{
                (binding.tvFilterAll as TextView).setTextColor(resources.getColor(R.color.color_666))
                (binding.tvFilterDaijiagong as TextView).setTextColor(resources.getColor(R.color.color_666))
                (binding.tvFilterPifa as TextView).setTextColor(resources.getColor(FrameworkR.color.orange_ff5900))
                (binding.tvFilterAll as TextView).isEnabled = true
                (binding.tvFilterDaijiagong as TextView).isEnabled = true
                (binding.tvFilterPifa as TextView).isEnabled = false

                filterType = "2"
                resetAndReload()
            }
        }
    }

    /**
     * Starts the list over from page 1 under the current filterType.
     */
    fun resetAndReload() {
        page = 1
        if (::mAdapter.isInitialized) {
            mAdapter.setEnableLoadMore(false)
        }
        // The search is cancelled and isLoading is cleared before loadData is called. Without
        // clearing the flag, loadData's guard would skip the reload whenever the previous search
        // had not finished.
        loadJob?.cancel()
        isLoading = false
        // The list is emptied at once, so rows from the previous filter are not shown while the
        // new page loads.
        mAdapter.data.clear()
        mAdapter.notifyDataSetChanged()
        showLoadImg()
        loadData()
    }

    fun loadData() {
        // While a load is in flight, further calls do nothing. A reset made during a load cancels
        // that load and starts its own.
        if (isLoading) return
        isLoading = true
        loadJob = lifecycleScope.launch {
            loadDemandSearch()
        }
    }

    /**
     * Inflates the view here without a parent. setLayoutView returns 0 because the view is made in
     * this method.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.p3m_search_demand_fragment, null, false)
        // every required child view must exist; a missing one is reported by its resource name
        var id = R.id.container
        val recyclerView = ViewFinder.findChildViewById(id, view) as RecyclerView?
        if (recyclerView != null) {
            id = R.id.ll_filter
            if ((ViewFinder.findChildViewById(id, view) as LinearLayout?) != null) {
                id = R.id.main_refresh_layout
                val refreshLayout = ViewFinder.findChildViewById(id, view) as SmartRefreshLayout?
                if (refreshLayout != null) {
                    id = R.id.tv_filter_all
                    val tvFilterAll = ViewFinder.findChildViewById(id, view) as TextView?
                    if (tvFilterAll != null) {
                        id = R.id.tv_filter_daijiagong
                        val tvFilterDaijiagong = ViewFinder.findChildViewById(id, view) as TextView?
                        if (tvFilterDaijiagong != null) {
                            id = R.id.tv_filter_pifa
                            val tvFilterPifa = ViewFinder.findChildViewById(id, view) as TextView?
                            if (tvFilterPifa != null) {
                                val root = view as RelativeLayout
                                _binding = ZanCircleBinding(root, recyclerView, refreshLayout, tvFilterAll, tvFilterDaijiagong, tvFilterPifa, 18)
                                mView = root
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. id still holds the ID of the first missing view:
        // if the container is found but the filter bar is not, for example, the error names
        // ll_filter.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // The dialog is dismissed and released before the view is destroyed.
        filterDialog?.dismiss()
        filterDialog = null
        super.onDestroyView()
        // Cleared last. Any later read of binding throws until onCreateView runs again.
        _binding = null
    }

    /**
     * The refresh listener and the two listeners set in findViews are separate DraftSearchListener
     * instances over this fragment.
     */
    override fun setViewListener() {
        (binding.refreshLayout as SmartRefreshLayout).setOnRefreshListener(DraftSearchListener(this))

        (binding.tvFilterAll as TextView).setOnClickListener(this)
        (binding.tvFilterDaijiagong as TextView).setOnClickListener(this)
        (binding.tvFilterPifa as TextView).setOnClickListener(this)
    }

    override fun setLayoutView(): Int {
        return 0
    }

    /** A row's child view was tapped (DraftSearchListener); only the "see more" view acts. */
    fun onSeeMoreClick(clickedView: View) {
        // Taps on the row's other child views are ignored.
        if (clickedView.id == R.id.p3m_demand_item_see_more) {
            // If both area values are empty, demand info is requested with true instead of showing
            // the dialog.
            if (TextUtils.isEmpty(areaName) && TextUtils.isEmpty(areaCode)) {
                lifecycleScope.launch {
                    loadDemandInfo(true)
                }
            } else {
                val dialog = SeeMoreDialog(null, mContext, areaCode, areaName)
                // Stored so that onDestroyView can dismiss the dialog.
                filterDialog = dialog
                dialog.show()
            }
        }
    }
}
