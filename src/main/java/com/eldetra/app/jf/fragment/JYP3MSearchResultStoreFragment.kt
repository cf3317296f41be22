/*
 * Shows a paged grid of store search results for the search text passed in the arguments.
 * onCreateView builds the binding from the inflated layout, and findViews then sets up a six-span
 * grid adapter and calls loadData, which launches the block supplied by StoreSearchCoroutine.
 * Pull-to-refresh and load-more both go through SearchResultListeners. The isLoading flag stops a
 * second load from starting while one is flagged as running.
 */
package com.eldetra.app.jf.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.RecyclerRefreshRootBinding
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.newConfirmOrder.ServiceFactory
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiCreateListener
import com.eldetra.app.jf.adapter.JYPhase3Adapter
import com.eldetra.app.jf.widgets.CustomLoadMoreView
import com.evvevik.app.framework.fragment.LazyFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.launch
import holder.LazyHolder
import views.ViewFinder

class JYP3MSearchResultStoreFragment : LazyFragment() {
    val lazyHolder = LazyHolder(ServiceFactory(27))

    var adapter: JYPhase3Adapter? = null
    /**
     * Starts at 1, and nothing in this class resets it.
     */
    var page = 1
    var searchText = ""

    /**
     * loadData sets this to true, and nothing in this class sets it back, so it has to be cleared
     * elsewhere before loadData can start another load.
     */
    var isLoading = false

    private var _binding: RecyclerRefreshRootBinding? = null
    val binding get() = _binding!!

    override fun findViews(view: View) {
        // A missing argument bundle or key gives an empty search text.
        searchText = arguments?.getString("searchText", "") ?: ""
        //设置适配器
        binding.recyclerView.run {
            // Six spans in vertical orientation (1), not reversed. The span size lookup set below
            // decides how many of the six spans each item takes.
            layoutManager = GridLayoutManager(mContext, 6, 1, false)
            JYPhase3Adapter().apply {
                bindToRecyclerView(binding.recyclerView)

                isFirstOnly(true)
                setLoadMoreView(CustomLoadMoreView())

                setOnLoadMoreListener(SearchResultListeners(this@JYP3MSearchResultStoreFragment), binding.recyclerView)
                setEnableLoadMore(false)
                setPreLoadNumber(5)
                setEmptyView(R.layout.layout_no_data, binding.recyclerView)
                // The no-data layout is attached but hidden during setup.
                emptyView?.visibility = View.GONE
                setSpanSizeLookup(AiCreateListener(this, 17))
            }.also { this@JYP3MSearchResultStoreFragment.adapter = it }
        }

        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.isFocusable = false

        loadData()
    }

    /**
     * The inflated root must be a LinearLayout, or the cast below throws ClassCastException.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.p3m_search_store_fragment, null, false)
        // every required child view must exist; a missing one is reported by its resource name
        var id = R.id.container
        val recyclerView = ViewFinder.findChildViewById(id, view) as RecyclerView?
        if (recyclerView != null) {
            id = R.id.main_refresh_layout
            val refreshLayout = ViewFinder.findChildViewById(id, view) as SmartRefreshLayout?
            if (refreshLayout != null) {
                val root = view as LinearLayout
                _binding = RecyclerRefreshRootBinding(root, recyclerView, refreshLayout)
                mView = root
                return root
            }
        }
        // id names the first view that was not found, so the exception message reports that view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding throws until onCreateView runs again.
        _binding = null
    }

    fun loadData() {
        if (isLoading) return

        isLoading = true
        // Always asks for the current `page`; this method never advances it (the coroutine does).
        lifecycleScope.launch(block = StoreSearchCoroutine(this@JYP3MSearchResultStoreFragment).load)
    }

    override fun setViewListener() {
        // Pull-to-refresh gets its own SearchResultListeners instance, separate from the load-more
        // listener set in findViews.
        binding.refreshLayout.setOnRefreshListener(SearchResultListeners(this))
    }

    override fun setLayoutView(): Int {
        return 0
    }
}
