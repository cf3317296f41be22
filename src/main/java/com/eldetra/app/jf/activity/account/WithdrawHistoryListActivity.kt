/*
 * Runs the withdrawal history screen: a RecyclerView inside a SmartRefreshLayout, with a pop-up
 * menu built for the title bar. getLayout builds the binding from three required views. onCreate
 * then sets up the list adapter, an empty view sized to fill the screen below the title bar, the
 * load-more and pull-to-refresh listeners and the menu, and finally calls loadWithdrawHistory.
 * Both the load-more and refresh callbacks go through WithdrawHistoryListListener instances that
 * hold this activity, and page is kept on the activity for them and for fetchWithdrawHistory to
 * share.
 */
package com.eldetra.app.jf.activity.account

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.RefreshListBinding
import app.jf.listener.ActivityClickHandler
import popup.HistoryFilterPopup
import popup.MenuAdapter
import popup.MenuItem
import app.util3.DeviceUtils
import views.ViewFinder
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.adapter.WithDrawHistoryListAdapter
import com.eldetra.app.jf.widgets.CustomLoadMoreView
import com.eldetra.app.jf.widgets.JYTitleBar
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.launch

/**
 * 提现记录列表页面。
 */
class WithdrawHistoryListActivity : BaseKotlinActivity() {
    /**
     * Assigned only in getLayout; any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RefreshListBinding

    /**
     * Assigned in onCreate before it is attached to the list, so it must not be read before
     * onCreate runs.
     */
    lateinit var adapter: WithDrawHistoryListAdapter

    // 标题栏右侧的下拉菜单。
    var popupMenu: HistoryFilterPopup? = null

    // 列表分页的当前页码（从 1 开始）。
    var page = 1

    /**
     * Uses Kotlin's default synchronized lazy, so ServiceFactory(7) is invoked once, on the first
     * read of serviceLazy.value.
     */
    val serviceLazy = lazy(ServiceFactory(7))

    override fun getBottomInsetView(): View {
        return binding.refreshLayout
    }

    // 依次查找必需的子控件，缺失时抛出异常并给出资源名。
    override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.activity_withdraw_history_list, null, false)
        // id tracks the lookup in progress, so a missing view is reported by its own resource name
        // in the throw below.
        var id = R.id.withdraw_detail_rv
        val listView = ViewFinder.findChildViewById(id, view) as RecyclerView?
        if (listView != null) {
            id = R.id.withdraw_history_srl
            val refreshLayout = ViewFinder.findChildViewById(id, view) as SmartRefreshLayout?
            if (refreshLayout != null) {
                id = R.id.withdraw_history_titleBar
                val titleBar = ViewFinder.findChildViewById(id, view) as JYTitleBar?
                if (titleBar != null) {
                    // The root view must be a LinearLayout, or this cast throws
                    // ClassCastException.
                    binding = RefreshListBinding(view as LinearLayout, listView, refreshLayout, titleBar)
                    return binding.rootLayout
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getReturnView(): JYTitleBar {
        return binding.titleBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val titleTv = binding.titleBar.tvTitle
        if (titleTv != null) {
            titleTv.setTypeface(null, Typeface.BOLD)
        }
        binding.titleBar.setRightImageViewOnClickListener(ActivityClickHandler(this, 19))
        // The list scrolls vertically, with the first item at the top.
        binding.listView.layoutManager =
            LinearLayoutManager(binding.listView.context, RecyclerView.VERTICAL, false)
        adapter = WithDrawHistoryListAdapter()
        // Inflating against binding.listView with attachToRoot false gives the empty view layout
        // params generated by the RecyclerView, without adding it to the list. That is why
        // emptyView.layoutParams can be edited below.
        val emptyView =
            LayoutInflater.from(binding.listView.context)
                .inflate(
                    R.layout.layout_no_data,
                    binding.listView,
                    false
                )

        // The empty view height is ScreenUtils.getScreenHeight() minus 48dp, minus the status bar height when that
        // resource exists. Example: 2000 − 144 (48dp at density 3) − 72 = 1784 px.
        try {
            val layoutParams = emptyView.layoutParams
            val height =
                ScreenUtils.getScreenHeight() - DeviceUtils.dpToPx(
                    48,
                    this
                )

            // 取状态栏高度资源 ID，存在时减去状态栏高度。
            val dimenId = resources.getIdentifier(
                "status_bar_height",
                "dimen",
                "android"
            )
            layoutParams.height = height - (if (dimenId > 0) {
                resources.getDimensionPixelSize(dimenId)
            } else {
                0
            })
            // The params are reassigned so that the view applies the new height.
            emptyView.layoutParams = layoutParams
        } catch (e: Exception) {
            // On any exception the empty view keeps the height it was inflated with, and the rest
            // of setup continues.
            e.printStackTrace()
        }

        adapter.setEmptyView(emptyView)
        adapter.isFirstOnly(true)
        adapter.setLoadMoreView(CustomLoadMoreView())
        // Load more starts disabled, so the listener registered below does not fire until
        // something enables it.
        adapter.setEnableLoadMore(false)
        // 滑到倒数第 5 项时提前触发加载更多。
        adapter.setPreLoadNumber(5)
        binding.listView.adapter = adapter
        // Load-more and refresh each get their own WithdrawHistoryListListener, and both hold this
        // activity.
        adapter.setOnLoadMoreListener(WithdrawHistoryListListener(this), binding.listView)

        binding.refreshLayout.setOnRefreshListener(WithdrawHistoryListListener(this))

        // 下拉菜单的每一行（文字 + 图标）。
        val popupAdapter = MenuAdapter(
            this, arrayOf(
                MenuItem("消息", R.mipmap.icon_title_messag),
                MenuItem("首页", R.mipmap.icon_title_home),
                MenuItem("购物车", R.mipmap.icon_title_shop_car),
                MenuItem(
                    "功能反馈",
                    R.mipmap.icon_pop_feedback
                )
            )
        )
        // The 16dp row padding is converted to pixels for the current screen density.
        popupAdapter.padding = SizeUtils.dp2px(16f)
        // The popup is built and configured once here and kept in popupMenu; taps on its rows go
        // to WithdrawHistoryItemClickListener(0).
        val popup = HistoryFilterPopup(this, popupAdapter)
        popup.setup(
            SizeUtils.dp2px(144.0f), // 弹窗宽度
            SizeUtils.dp2px(180.0f), // 弹窗高度
            WithdrawHistoryItemClickListener(0)
        )
        popupMenu = popup
        // 页面初始化加载页面所需数据。
        loadWithdrawHistory()
    }

    /**
     * 加载提现记录
     */
    fun loadWithdrawHistory() {
        // Each call starts a new coroutine, so calls made before an earlier fetch finishes run
        // side by side. All of them are cancelled when the activity is destroyed.
        lifecycleScope.launch {
            this@WithdrawHistoryListActivity.fetchWithdrawHistory()
        }
    }
}
