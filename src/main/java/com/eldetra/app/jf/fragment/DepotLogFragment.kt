/*
 * Shows a paged depot log list in a refreshable RecyclerView. onCreateView binds the three views
 * by hand into a RefreshRecyclerBinding. onViewCreated sets up the adapter and listeners and calls
 * loadData, which runs FetchDepotLogs in the fragment's lifecycleScope behind a loading flag. The
 * static handleResult merges a page into the adapter and advances pageIndex, which starts at 0.
 */
package com.eldetra.app.jf.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.newConfirmOrder.ServiceFactory
import com.eldetra.app.jf.adapter.JYDepotLogAdapter
import com.eldetra.app.jf.bean.DepotLogBean
import com.eldetra.app.jf.bean.DepotLogResult
import com.eldetra.app.jf.widgets.CustomLoadMoreView
import com.evvevik.app.framework.fragment.BaseFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.binding2.RefreshRecyclerBinding
import kotlinx.coroutines.launch

class DepotLogFragment : BaseFragment() {
    lateinit var mAdapter: JYDepotLogAdapter
    /**
     * Builds its value with ServiceFactory(18) on the first access of value, not when the fragment
     * is created.
     */
    val lazyHolder = lazy(ServiceFactory(18))

    var binding: RefreshRecyclerBinding? = null
    /**
     * While it is true, loadData returns without starting another fetch.
     */
    var loading = false

    var pageIndex = 0


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_depot_log, container, false)
        // id of the view being looked up, reported if it is missing
        var viewId = R.id.load
        val loadingView = root.findViewById<ImageView>(viewId)
        if (loadingView != null) {
            viewId = R.id.recyclerView
            val recyclerView = root.findViewById<RecyclerView>(viewId)
            if (recyclerView != null) {
                viewId = R.id.refreshLayout
                val refreshLayout = root.findViewById<SmartRefreshLayout>(viewId)
                if (refreshLayout != null) {
                    // The root is cast to RelativeLayout, so a layout with a different root type
                    // fails here with a ClassCastException.
                    binding = RefreshRecyclerBinding(root as RelativeLayout, loadingView, recyclerView, refreshLayout)
                    initLoadImg(loadingView)
                    return binding!!.rootView
                }
            }
        }
        // Reached only when a lookup returned null, and the exception then names that view, for
        // example the recyclerView id when only the list is missing.
        val resourceName = root.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy, and the binding!! uses would throw for any code that runs
        // after this point.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = this.binding

        val layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.setLayoutManager(layoutManager)
        mAdapter = JYDepotLogAdapter()
        mAdapter.bindToRecyclerView(this.binding!!.recyclerView)
        mAdapter.isFirstOnly(true)
        mAdapter.setLoadMoreView(CustomLoadMoreView())
        mAdapter.setOnLoadMoreListener(DepotLogListener(this), this.binding!!.recyclerView)
        mAdapter.setEnableLoadMore(false)
        mAdapter.setPreLoadNumber(10)
        val emptyView = R.layout.layout_no_data
        mAdapter.setEmptyView(emptyView, this.binding!!.recyclerView)
        // Stays hidden until handleResult decides whether the list is empty.
        mAdapter.getEmptyView().visibility = View.GONE
        this.binding!!.recyclerView.setFocusable(false)
        this.binding!!.refreshLayout.setOnRefreshListener(DepotLogListener(this))
        loadData()
    }

    fun loadData() {
        if (loading) {
            return
        }
        loading = true
        // lifecycleScope cancels the fetch if the fragment is destroyed before it finishes.
        this.lifecycleScope.launch {
            FetchDepotLogs(this@DepotLogFragment).load()
        }
    }

    companion object {
        @JvmStatic
        fun handleResult(fragment: DepotLogFragment, depotLogResult: DepotLogResult?) {
            if (depotLogResult != null) {
                if (fragment.pageIndex == 0) {
                    fragment.mAdapter.data.clear()
                    fragment.mAdapter.notifyDataSetChanged()
                }
                // If the list is null on page 0, the rows were already cleared above, so the empty
                // view appears.
                val list: List<DepotLogBean?>? = depotLogResult.list
                if (list != null) {
                    if (fragment.pageIndex == 0) {
                        fragment.mAdapter.setNewData(list)
                        fragment.mAdapter.setEnableLoadMore(list.size >= 20)
                    } else {
                        fragment.mAdapter.addData(list)
                    }
                    if (list.isNotEmpty()) {
                        fragment.pageIndex++
                    }
                    if (list.size < 20) {
                        // An empty page passes true, which hides the end footer, while a short
                        // page that still has rows keeps the footer.
                        fragment.mAdapter.loadMoreEnd(list.isEmpty())
                    } else {
                        fragment.mAdapter.loadMoreComplete()
                    }
                }
                if (fragment.mAdapter.data.isNotEmpty()) {
                    fragment.mAdapter.getEmptyView().visibility = View.GONE
                    return
                } else {
                    fragment.mAdapter.getEmptyView().visibility = View.VISIBLE
                    return
                }
            }
        }
    }
}
