/*
 * Shows a paged cash-detail list with the same binding and list setup as the points page, plus an
 * item click listener and an empty view with its own icon and text. The first page is requested
 * with currentPage as it stands, 0, through loadDetailPage. That method checks isLoading and runs
 * the loader in lifecycleScope. If the ReconciliationBottomSheet held in loadingDialog is still
 * showing in onDestroy, it is dismissed there.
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
import app.util3.DeviceUtils
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.SpacingItemDecoration
import com.eldetra.app.jf.adapter.newAccount.NewJYReconciliationAdapter
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.widgets.CustomLoadMoreView
import com.eldetra.app.jf.widgets.DrawableCenterView
import com.eldetra.app.jf.widgets.JYTitleBar
import com.eldetra.app.jf.widgets.ReconciliationBottomSheet
import com.blankj.utilcode.util.ScreenUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.xiaomi.push.h
import kotlinx.coroutines.launch

/**
 * 收益明细
 */
class MyFoundDetailActivity : BaseKotlinActivity() {
    @JvmField var loadingDialog: ReconciliationBottomSheet? = null


    lateinit var binding: h
    override fun getBottomInsetView(): View? =
        binding.e as SmartRefreshLayout

    override fun getLayout(): View {
        binding = h.F(layoutInflater)
        return binding.c_4 as LinearLayout
    }

    override fun getReturnView(): JYTitleBar =
        binding.f as JYTitleBar
    lateinit var mAdapter: NewJYReconciliationAdapter
    var currentPage = 0
    var isLoading = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val titleBar = binding.f as JYTitleBar
        // The right-hand title text is hidden, and the title text is set here in code.
        titleBar.tvRightText?.visibility = View.GONE
        titleBar.tvTitle?.apply {
            typeface = null
            textSize = 18f
            setTextColor(ResourcesCompat.getColor(resources, R.color.color_333333, null))
            text = "现金明细"
        }
        mAdapter = NewJYReconciliationAdapter()
        // Item clicks, load-more and refresh each get a separate instance of
        // MyFoundDetailListener.
        mAdapter.setOnItemClickListener(MyFoundDetailListener(this))

        val recyclerView = binding.d as RecyclerView
        val layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.addItemDecoration(SpacingItemDecoration(DeviceUtils.dpToPx(6, this), 5))
        recyclerView.layoutManager = layoutManager
        val emptyLayoutView = LayoutInflater.from(recyclerView.context).inflate(R.layout.layout_no_data, recyclerView, false)
        try {
            val layoutParams = emptyLayoutView.layoutParams
            // Unlike on the points page, only the status bar is subtracted, for example 2000 − 72
            // = 1928px.
            layoutParams.height = ScreenUtils.getScreenHeight()  - EdgeBar.getStatusBarHeight(this)
            (emptyLayoutView.findViewById<DrawableCenterView>(R.id.noData))!!.apply {
                val drawable = ResourcesCompat.getDrawable(this@MyFoundDetailActivity.resources, R.drawable.money_no_data, null)!!
                // setCompoundDrawables draws at the drawable's bounds, so they are set to its
                // intrinsic size first; without them it would have zero size.
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                setCompoundDrawables(null, drawable, null, null)
                text = "暂无收益明细噢~"
            }
            emptyLayoutView.layoutParams = layoutParams
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mAdapter.setEmptyView(emptyLayoutView)
        mAdapter.isFirstOnly(true)
        mAdapter.setLoadMoreView(CustomLoadMoreView())
        mAdapter.setEnableLoadMore(false)
        mAdapter.setPreLoadNumber(5)
        mAdapter.setOnLoadMoreListener(MyFoundDetailListener(this), recyclerView)

        recyclerView.adapter = mAdapter

        (binding.e as SmartRefreshLayout).setOnRefreshListener(MyFoundDetailListener(this))
        // currentPage is still 0 here, so the first request asks for page 0.
        loadDetailPage(currentPage)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A bottom sheet still showing when the activity is destroyed is dismissed, so its window
        // is not leaked.
        if (null != loadingDialog && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }

    fun loadDetailPage(page: Int) {
        // The check returns at once while a load is marked in progress; the page passed to that
        // call is dropped, not queued.
        if (isLoading) return
        isLoading = true
        lifecycleScope.launch {
            MyFoundDetailLoader(this@MyFoundDetailActivity, page).loadPage()
        }
    }

    /** The account service the detail list is loaded from. */
    val accountService: AccountService by lazy { RetrofitHelper.getService()!!.create(AccountService::class.java) }
}
