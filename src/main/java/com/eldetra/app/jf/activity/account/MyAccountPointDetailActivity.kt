/*
 * Shows a paged points list. onCreate styles the title bar and sets up a RecyclerView with
 * spacing, an empty view sized to the screen and a load-more view. It wires the same listener
 * class to load-more and pull-to-refresh, then requests page 1. loadPointDetail checks isLoading
 * so no second loader is launched while the flag is set, and runs the loader in lifecycleScope.
 * Only getLayout assigns binding, which the other methods read.
 */
package com.eldetra.app.jf.activity.account

import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.net.AccountService
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.res.ResourcesCompat
import app.util.ActionClickListener
import app.util3.DeviceUtils
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.SpacingItemDecoration
import com.eldetra.app.jf.adapter.newAccount.MyAccountPointAdapter
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.widgets.CustomLoadMoreView
import com.eldetra.app.jf.widgets.JYTitleBar
import com.blankj.utilcode.util.ScreenUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.xiaomi.push.h
import kotlinx.coroutines.launch

/**
 * 积分明细
 */
class MyAccountPointDetailActivity : BaseKotlinActivity() {
    lateinit var binding: h
    override fun getBottomInsetView(): View? =
        binding.e as SmartRefreshLayout

    override fun getLayout(): View {
        binding = h.F(layoutInflater)
        return binding.c_4 as LinearLayout
    }

    override fun getReturnView(): JYTitleBar =
        binding.f as JYTitleBar
    lateinit var mAdapter: MyAccountPointAdapter
    var currentPage = 0
    var isLoading = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val titleBar = binding.f as JYTitleBar
        // Setting typeface to null restores the default, and textSize is in sp; the ?. calls skip
        // a title bar whose text views are absent.
        titleBar.tvTitle?.apply {
            typeface = null
            textSize = 18f
            setTextColor(ResourcesCompat.getColor(titleBar.resources, R.color.color_333333, null))
        }
        titleBar.tvRightText?.apply {
            text = "积分规则"
            setTextColor(ResourcesCompat.getColor(titleBar.resources, R.color.color_666, null))
            textSize = 13f
            setOnClickListener(ActionClickListener(5))
        }
        val recyclerView = binding.d as RecyclerView
        val layoutManager = LinearLayoutManager(recyclerView.context)
        // Spacing is 6dp converted to pixels, for example 18px at density 3.
        recyclerView.addItemDecoration(SpacingItemDecoration(DeviceUtils.dpToPx(6, this), 5))
        recyclerView.layoutManager = layoutManager
        mAdapter = MyAccountPointAdapter()
        // Inflating against the RecyclerView without attaching gives the view LayoutParams from
        // that parent, so layoutParams below is not null.
        val emptyLayoutView = LayoutInflater.from(recyclerView.context).inflate(R.layout.layout_no_data, recyclerView, false)
        // 使用 try-catch 包装
        try {
            // Height is ScreenUtils.getScreenHeight() minus 48dp and the status bar, e.g. 2000 − 144 (48dp at density 3)
            // − 72 = 1784px. Any exception is only logged, and the view keeps its inflated height.
            val layoutParams = emptyLayoutView.layoutParams
            layoutParams.height = ScreenUtils.getScreenHeight() - DeviceUtils.dpToPx(48, this) - EdgeBar.getStatusBarHeight(this)
            emptyLayoutView.layoutParams = layoutParams
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mAdapter.setEmptyView(emptyLayoutView)
        mAdapter.isFirstOnly(true)
        mAdapter.setLoadMoreView(CustomLoadMoreView())
        // Load-more starts disabled; the preload count of 5 and the listener only take effect once
        // it is switched on.
        mAdapter.setEnableLoadMore(false)
        mAdapter.setPreLoadNumber(5)
        // Load-more and refresh each get their own instance of the same listener class.
        mAdapter.setOnLoadMoreListener(MyAccountPointDetailListener(this), recyclerView)
        recyclerView.adapter = mAdapter

        (binding.e as SmartRefreshLayout).setOnRefreshListener(MyAccountPointDetailListener(this))
        currentPage = 1
        loadPointDetail()
    }

    fun loadPointDetail() {
        // While a request is marked in progress, further calls return at once, so a repeated call
        // cannot start an overlapping loader.
        if (isLoading) return
        isLoading = true
        // The coroutine belongs to lifecycleScope and is cancelled with the activity.
        lifecycleScope.launch {
            MyAccountPointListLoader(this@MyAccountPointDetailActivity).loadPoints()
        }
    }

    /** The account service the detail list is loaded from. */
    val accountService: AccountService by lazy { RetrofitHelper.getService()!!.create(AccountService::class.java) }
}
