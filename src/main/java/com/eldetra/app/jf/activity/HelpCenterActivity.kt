/*
 * Shows help-center entries in a RecyclerView with pull-to-refresh, a loading view and an empty
 * view. getLayout inflates the layout and builds mBinding: firstView is the loading view,
 * secondView the recycler, thirdView the refresh layout and fourthView the title bar. onCreate
 * reads mBinding after super.onCreate, so getLayout must have run by then or the lateinit access
 * throws. onCreate then sets up HelpCenterAdapter, shows the loading view and starts
 * HelpCenterDataLoader in lifecycleScope. updateEmptyState settles the screen once data is in
 * place.
 */
package com.eldetra.app.jf.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.FourViewBinding
import com.eldetra.app.jf.R
import com.eldetra.app.jf.widgets.DrawableCenterView
import com.eldetra.app.jf.widgets.JYLoadingView
import com.eldetra.app.jf.widgets.JYTitleBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.jf.listener.ClickDispatcher
import kotlinx.coroutines.launch
import app.service.ServiceFactory
import com.eldetra.app.jf.net.UserCenterService
import app.listener.CallbackDispatcher
import views.ViewFinder

// 帮助中心页面----
class HelpCenterActivity : BaseKotlinActivity() {

    companion object{

        const val defaultFlag = 0b00000000000000000000000000000000

        /**
         * Hides the loading view and ends the refresh animation, then syncs the empty view with
         * the data. With 0 items and a hidden empty view, the view is shown. With 3 items and a
         * visible empty view, it is hidden. Any other case is left unchanged.
         */
        @JvmStatic
        fun updateEmptyState(activity: HelpCenterActivity) {
            if (activity.mBinding.firstView.isVisible) {
                activity.mBinding.firstView.visibility = View.GONE
            }
            (activity.mBinding.thirdView as SmartRefreshLayout).finishRefresh()
            activity.mAdapter.emptyView?.apply {
                if (activity.mAdapter.data.size == 0 && this.isGone) {
                    isVisible = true
                } else if (activity.mAdapter.data.size != 0 && isVisible) {
                    isVisible = false
                }
            }
        }
    }

    //创建ViewBinding
    lateinit var mBinding: FourViewBinding

    // 创建adapter
    lateinit var mAdapter: HelpCenterAdapter

    /**
     * The service is created on first access. The cast throws if the factory returns a different
     * type.
     */
    val userCenterService by lazy { ServiceFactory(1)() as UserCenterService }

    // 必须重写底部遮挡View
    override fun getBottomInsetView(): View {
        return mBinding.secondView
    }

    // 布局
    override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.help_center_activity, null, false)
        // id always holds the view being looked up, so if a lookup fails, the exception below
        // names that view.
        var id = R.id.help_center_loadingView
        val loadingView = ViewFinder.findChildView(id, view) as JYLoadingView?
        if (loadingView != null) {
            id = R.id.help_center_RecyclerView
            val recyclerView = ViewFinder.findChildView(id, view) as RecyclerView?
            if (recyclerView != null) {
                id = R.id.help_center_refreshLayout
                val refreshLayout = ViewFinder.findChildView(id, view) as SmartRefreshLayout?
                if (refreshLayout != null) {
                    id = R.id.help_center_titleBar
                    val titleBar = ViewFinder.findChildView(id, view) as JYTitleBar?
                    if (titleBar != null) {
                        // The root view must be a RelativeLayout, or this cast throws.
                        val root = view as RelativeLayout
                        mBinding = FourViewBinding(root, loadingView, recyclerView, refreshLayout, titleBar)
                        return root
                    }
                }
            }
        }
        // This point is reached only when one of the lookups returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    // 返回View
    override fun getReturnView(): JYTitleBar {
        return mBinding.fourthView as JYTitleBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        (mBinding.secondView as RecyclerView).layoutManager = layoutManager
        mAdapter = HelpCenterAdapter()
        mAdapter.apply {
            bindToRecyclerView(mBinding.secondView as RecyclerView)
            isFirstOnly(true)
            setEnableLoadMore(false)
        }
        //设置空布局
        val emptyText = layoutInflater.inflate(
            R.layout.layout_no_data,
            mBinding.secondView.parent as? ViewGroup,
            false
        ) as DrawableCenterView
        emptyText.text = "暂无数据噢~"
        mAdapter.setEmptyView(emptyText)
        mAdapter.emptyView?.apply {
            isGone = true
        }
        //添加Adapter的Item点击事件
        mAdapter.setOnItemClickListener(ClickDispatcher(7))
        //智能刷新监听
        (mBinding.thirdView as SmartRefreshLayout).setOnRefreshListener(CallbackDispatcher(this, 5))
        // The loading view is made visible before the load starts; updateEmptyState hides it
        // again.
        mBinding.firstView.let {
            if (!it.isVisible) {
                it.isVisible = true
            }
        }
        // Because the load runs in lifecycleScope, it is cancelled if the activity is destroyed
        // before it finishes.
        lifecycleScope.launch { HelpCenterDataLoader(this@HelpCenterActivity).load() }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mBinding.firstView.isVisible) {
            mBinding.firstView.isVisible = false
        }
    }

    /** Reloads the help list (pull to refresh). */
    suspend fun refreshHelpList() {
        HelpCenterDataLoader(this).load()
    }
}
