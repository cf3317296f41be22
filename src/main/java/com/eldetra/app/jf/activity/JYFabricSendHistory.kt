/*
 * Builds a list screen from an inflated layout, wiring a RecyclerView with JYFabricNewsAdapter, a
 * SmartRefreshLayout and a JYTitleBar through SmartListBinding. getLayout must set the binding
 * before anything reads it. onCreate then configures the list, attaches click, refresh and scroll
 * listeners, and starts the first load. loadData shows the refresh image and runs
 * fetchFabricSendHistory in lifecycleScope, so the work is cancelled when the activity is
 * destroyed. pageIndex, isLoading and totalPages are mutable public state, and this file only
 * gives their starting values.
 */
package com.eldetra.app.jf.activity

import com.eldetra.app.jf.net.FabricService
import com.eldetra.app.jf.net.RetrofitHelper
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding2.SmartListBinding
import app.dispatch5.ModeScrollListener
import com.eldetra.app.jf.R
import com.eldetra.app.jf.adapter.JYFabricNewsAdapter
import com.eldetra.app.jf.widgets.JYTitleBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.launch

class JYFabricSendHistory : BaseKotlinActivity() {

    private var _binding: SmartListBinding? = null
    /**
     * Throws NullPointerException if read before getLayout has assigned _binding.
     */
    val binding get() = _binding!!
    lateinit var mAdapter: JYFabricNewsAdapter
    var pageIndex = 0
    var isLoading = false
    var totalPages = 0
    val fabricService by lazy { RetrofitHelper.getService().create(FabricService::class.java) }

    override fun getLayout(): View {
        val inflate = layoutInflater.inflate(R.layout.activity_fabric_send_history, null, false)
        // Each lookup fails fast with the resource name of the absent view, so a layout change
        // shows up as a clear crash at inflate time rather than a later null access.
        val fabricSendHistoryContainer: RecyclerView =
            ViewBindings.findChildViewById<RecyclerView>(inflate, R.id.fabric_send_history_container)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        inflate.resources.getResourceName(R.id.fabric_send_history_container)
                )
        val fabricSendHistorySmartLayout: SmartRefreshLayout =
            ViewBindings.findChildViewById<SmartRefreshLayout>(inflate, R.id.fabric_send_history_smart_layout)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        inflate.resources.getResourceName(R.id.fabric_send_history_smart_layout)
                )
        val titleBarFabricSendHistory: JYTitleBar =
            ViewBindings.findChildViewById<JYTitleBar>(inflate, R.id.titleBar_fabric_send_history)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        inflate.resources.getResourceName(R.id.titleBar_fabric_send_history)
                )

        // The root is cast to LinearLayout, so a different root type in
        // activity_fabric_send_history throws ClassCastException here.
        _binding = SmartListBinding(
            inflate as LinearLayout,
            fabricSendHistoryContainer,
            fabricSendHistorySmartLayout,
            titleBarFabricSendHistory
        )
        return inflate
    }

    override fun getReturnView(): JYTitleBar {
        return binding.titleBar
    }

    override fun getBottomInsetView(): View {
        return binding.refreshLayout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.listRecycler.layoutManager = LinearLayoutManager(this)

        mAdapter = JYFabricNewsAdapter().also {
            it.setEmptyView(R.layout.layout_no_data, binding.listRecycler)
        }
        binding.listRecycler.setAdapter(mAdapter)
        // The same listener class handles both item child clicks and pull-to-refresh, with a
        // separate instance created for each.
        mAdapter.setOnItemChildClickListener(FabricHistoryClickListener(this))
        binding.refreshLayout.setOnRefreshListener(FabricHistoryClickListener(this))
        binding.listRecycler.addOnScrollListener(ModeScrollListener(this, 2))
        loadData()
    }

    fun loadData() {
        addRefreshImage()

        lifecycleScope.launch {
            fetchFabricSendHistory()
        }
    }
}
