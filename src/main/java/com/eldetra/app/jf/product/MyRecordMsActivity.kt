/*
 * Shows a paged list of share-log records fetched from a service, with pull-to-refresh and
 * load-more. The binding is assigned in getLayout, and onCreate relies on it being set before its
 * own code after super.onCreate. onCreate builds the adapter, installs an empty view and turns
 * load-more off. It then wires the refresh and load-more gestures to reset or advance `page`, and
 * fetches page 1. getData runs the request in the lifecycle coroutine scope. It replaces the list
 * on page 1 or appends on later pages, and enables load-more only when a full page of 20 arrives.
 */
package com.eldetra.app.jf.product

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.bean.MsShareLogs
import com.eldetra.app.jf.net.GoodsDetailService
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.widgets.DrawableCenterView
import com.eldetra.app.jf.widgets.JYTitleBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.binding2.RefreshPanelBinding
import kotlinx.coroutines.launch

class MyRecordMsActivity : BaseKotlinActivity() {

    companion object {

        /**
         * Starts this activity with an explicit Intent built from the given context; no extras are
         * passed, so the screen always opens on page 1.
         */
        fun openGoodsDetailActivity(context: Context) {
            context.startActivity(Intent().apply {
                setClass(context, MyRecordMsActivity::class.java)
            })
        }

    }

    /**
     * Built lazily, so the service is only created when getData first runs.
     */
    val service by lazy {
        SharedHelpers.createService(
            RetrofitHelper,
            GoodsDetailService::class.java
        ) as GoodsDetailService
    }

    /**
     * Assigned only in getLayout; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RefreshPanelBinding

    lateinit var adapter: MyRecordAdapter

    /**
     * Page number sent to the service: starts at 1, is reset to 1 on refresh and is incremented on
     * load-more.
     */
    var page = 1
    var dataList: List<MsShareLogs> = arrayListOf()

    /**
     * Looks up the refresh layout, title bar and recycler in turn, updating `id` before each
     * lookup so the exception names the first missing view. For example, an absent title bar
     * reports new_monthly_titleBar. The root must be a LinearLayout or the cast throws.
     */
    override fun getLayout(): View {
        var inflater = layoutInflater.inflate(R.layout.activity_ms_my_record, null, false)
        var id = R.id.fragment_shop_refresh
        val refreshLayout = inflater.findViewById<SmartRefreshLayout>(id)
        if (refreshLayout != null) {
            id = R.id.new_monthly_titleBar
            val titleBar = inflater.findViewById<JYTitleBar>(id)
            if (titleBar != null) {
                id = R.id.recycler
                val recycler = inflater.findViewById<RecyclerView>(id)
                if (recycler != null) {
                    binding = RefreshPanelBinding(
                        inflater as LinearLayout,
                        recycler,
                        refreshLayout,
                        titleBar
                    )
                    return binding.rootView
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + inflater.resources.getResourceName(id))
    }

    override fun getReturnView(): JYTitleBar {
        return binding.titleBar
    }

    override fun getBottomInsetView(): View? {
        return binding.refreshLayout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initListener()
        adapter = MyRecordAdapter(dataList)
        binding.listRecycler.adapter = adapter
        val noDataView = layoutInflater.inflate(
            R.layout.layout_no_data,
            binding.listRecycler,
            false
        ) as DrawableCenterView
        // Empty-state text shown by the adapter whenever its list is empty.
        noDataView.text = "暂无数据噢~"
        adapter.emptyView = noDataView
        // Load-more stays disabled until a response proves a full page came back.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before fetching, so the request asks for the next page; if
                // that response has null data the page stays advanced.
                page++
                getData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                getData()
            }
        })
        getData()
    }

    private fun getData() {
        lifecycleScope.launch {
            val result = service.getMsShareLogs(page)
            // When data is null, the list and load-more are left unchanged.
            result.data?.let {
                if (page == 1)
                    adapter.setNewData(it)
                else {
                    it.forEach {
                        adapter.addData(it)
                    }
                }
                // Exactly 20 items is taken to mean more may follow: 20 items enables load-more,
                // 13 disables it. A last page of exactly 20 leads to one more request, which
                // returns fewer items and turns load-more off.
                binding.refreshLayout.setEnableLoadMore(it.size == 20)
            }
            // Both spinners are finished after every completed request, whichever gesture started
            // it, including when data is null.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
    }

    private fun initListener() {

    }

    inner class MyRecordAdapter(list: List<MsShareLogs>) : BaseQuickAdapter<MsShareLogs, BaseViewHolder>(
        R.layout.item_my_record_ms, dataList) {
        /**
         * Binds each record's title and time into the row's two text views.
         */
        override fun convert(helper: BaseViewHolder, it: MsShareLogs) {
            helper.setText(R.id.text1, it.title)
            helper.setText(R.id.text2, it.time)
        }
    }
}
