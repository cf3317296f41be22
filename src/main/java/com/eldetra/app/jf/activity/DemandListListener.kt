/*
 * Handles pull-to-refresh, load-more and item child clicks for the demand list by changing paging
 * state on the activity and calling its loadDemands. Refresh resets pageNumber to 1 and disables
 * load-more before reloading, while load-more only proceeds when no load is running and pageNumber
 * is above 1. The delete button opens a confirmation dialog whose positive action goes to
 * ClickActionHandler with the item id. The see-more button either shows SeeMoreDialog or launches
 * a coroutine.
 */
package com.eldetra.app.jf.activity

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dialog.AlertDialogBuilder
import app.ui.handler.ClickActionHandler
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.JYP3MDemandBean
import com.eldetra.app.jf.widgets.SeeMoreDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evvevik.app.framework.R as FrameworkR
import kotlinx.coroutines.launch

/**
 * 列表相关回调
 */
class DemandListListener(private val activity: JYP3MDemandListActivity) : com.scwang.smart.refresh.layout.listener.OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        activity.pageNumber = 1
        // Load-more is switched off during a refresh so a scroll cannot request another page while
        // page 1 is reloading.
        activity.mAdapter.setEnableLoadMore(false)
        activity.loadDemands()
    }

    override fun onLoadMoreRequested() {
        // Requests while pageNumber is 1 are ignored, so the first page only comes from onRefresh.
        if (!activity.isLoading && activity.pageNumber > 1) {
            activity.loadDemands()
        }
    }

    override fun onItemChildClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = baseQuickAdapter.getItem(position)
        // Clicks on rows that are not JYP3MDemandBean are ignored.
        val bean = item as? JYP3MDemandBean
        if (bean != null) {
            // 删除需求
            if (view.id == R.id.p3m_demand_item_delete) {
                // A null id is passed on as an empty string.
                val oid = bean.getId() ?: ""
                val builder = AlertDialogBuilder(activity)
                builder.themeResId = FrameworkR.style.BlackDialogStyle
                builder.cancelable = true
                builder.title = "删除"
                builder.message = "是否确定要删除？"
                builder.positiveText = (builder.context as Context).getText(FrameworkR.string.ok)
                builder.positiveListener = ClickActionHandler(7, activity, oid)
                // The built dialog is kept in activity.loadingDialog before it is shown.
                builder.build().also { activity.loadingDialog = it }.show()
            } else if (view.id == R.id.p3m_demand_item_see_more) {
                // A sort order or keyword opens SeeMoreDialog; otherwise loadDemandInfoCoroutine runs
                // in lifecycleScope and is cancelled with the activity.
                if (activity.sortOrder.length > 0 || activity.keyword.length > 0) {
                    SeeMoreDialog(activity, activity, activity.sortOrder, activity.keyword)
                        .also { activity.emptyView = it }
                        .show()
                } else {
                    activity.lifecycleScope.launch { loadDemandInfoCoroutine(activity, true) }
                }
            }
        }
    }
}
