/*
 * Shows a pull-to-refresh history list of VIP purchases in a vertical RecyclerView under a title
 * bar, with an empty-state text when the list has no items. getLayout inflates the shared list
 * layout and stores the found views in mBinding. getBottomInsetView, getReturnView and onCreate
 * all read mBinding, so getLayout must have run before any of them, or the lateinit access throws.
 * onCreate wires the refresh listener and the adapter, then starts loading in lifecycleScope, so
 * the load is cancelled when the activity is destroyed.
 */
package com.eldetra.app.jf.activity.roughSketch.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.listener.CallbackDispatcher
import app.util3.DeviceUtils
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.activity.newConfirmOrder.ServiceFactory
import com.eldetra.app.jf.activity.roughSketch.adapter.SketchVipBuyHistoryAdapter
import com.eldetra.app.jf.activity.roughSketch.aicreate.SpacingItemDecoration
import com.eldetra.app.jf.net.ShoppingCartService
import com.eldetra.app.jf.widgets.JYTitleBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.xiaomi.push.h
import kotlinx.coroutines.launch
import views.ViewFinder

class BuySketchVipHistoryActivity : BaseKotlinActivity() {

    lateinit var mBinding: h
    lateinit var mAdapter: SketchVipBuyHistoryAdapter

    override fun getBottomInsetView(): View? {
        return mBinding.f as SmartRefreshLayout
    }


    override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.activity_common_recycelrview_list, null, false)
        // Bind each child view; the id left in [id] names the first one missing.
        var id = R.id.activity_common_rv
        val recyclerView = ViewFinder.findChildViewById(id, view) as RecyclerView?
        if (recyclerView != null) {
            id = R.id.activity_common_rv_title_bar
            val titleBar = ViewFinder.findChildViewById(id, view) as JYTitleBar?
            if (titleBar != null) {
                id = R.id.activity_common_srl
                val refreshLayout = ViewFinder.findChildViewById(id, view) as SmartRefreshLayout?
                if (refreshLayout != null) {
                    // Built only after all three lookups succeed; the cast of the root assumes the
                    // layout's top element is a ConstraintLayout.
                    mBinding = h(view as ConstraintLayout, recyclerView, titleBar, refreshLayout, 19)
                    return mBinding.c_4 as ConstraintLayout
                }
            }
        }
        // getResourceName gives the full package:type/name form of the id that failed.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getReturnView(): JYTitleBar {
        return mBinding.e as JYTitleBar
    }

    /* -------------------------------------- Activity ---------------------------------------- */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (mBinding.f as SmartRefreshLayout).setOnRefreshListener(CallbackDispatcher(this, 21))

        // The adapter exists before the empty view is set on it and before the coroutine below
        // starts loading.
        mAdapter = SketchVipBuyHistoryAdapter()
        (mBinding.d as RecyclerView).layoutManager = LinearLayoutManager(this)
        (mBinding.d as RecyclerView).addItemDecoration(SpacingItemDecoration(DeviceUtils.dpToPx(10, this), 5))
        (mBinding.d as RecyclerView).adapter = mAdapter
        // Inflated with the RecyclerView as parent but not attached, so it gets layout params
        // suited to the list while the adapter decides when to show it.
        var tv = LayoutInflater.from(this).inflate(R.layout.layout_no_data, mBinding.d as RecyclerView, false) as TextView
        tv.setText("暂无会员开通记录哦～")
        mAdapter.setEmptyView(tv)
        addRefreshImage()

        lifecycleScope.launch {
            // historyLoader is created lazily on this first use.
            loadVipHistory()
        }
    }


    companion object {
        const val DEFAULT_START = 0
    }

    /**
     * Built on first access by invoking the factory's result and casting it; the cast throws if
     * the factory returns another type. The default lazy mode synchronizes that first build across
     * threads.
     */
    val historyLoader: ShoppingCartService by lazy { ServiceFactory(7)() as ShoppingCartService }

}
