/*
 * Handles the publish history screen's pull-to-refresh, load-more and the item delete button.
 * Refresh and load-more share the activity's isLoading and pageIndex, and each launches a
 * coroutine in the activity's lifecycleScope. Delete builds a confirmation dialog that is kept in
 * activity.headerView.
 */
package com.eldetra.app.jf.packaging.activity

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.JYFabricSendHistoryBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evvevik.app.framework.R.string
import com.evvevik.app.framework.R.style
import app.dialog.AlertDialogBuilder
import kotlinx.coroutines.launch

/** 发布历史页的下拉刷新、加载更多与条目子控件点击监听器 */
class PublishHistoryListener(
    val activity: MaterialPackagePublishHistoryActivity,
) : com.scwang.smart.refresh.layout.listener.OnRefreshListener,
  BaseQuickAdapter.OnItemChildClickListener,
    BaseQuickAdapter.RequestLoadMoreListener {

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // Resetting isLoading and pageIndex to 0 restarts paging, and load-more stays blocked
        // until pageIndex rises above 1.
        activity.isLoading = false
        activity.pageIndex = 0
        activity.lifecycleScope.launch { PublishHistoryLoadCoroutine(activity).run() }
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
    // position must lie within the adapter data, or the lookup throws. Items that are not
    // JYFabricSendHistoryBean yield a null bean.
    activity.mAdapter.data[position].let {
            val bean = if (it is JYFabricSendHistoryBean) it else null
            if (view.id == R.id.material_package_publish_history_item_delete) {
                // The dialog is built again on each click and kept in headerView, so its
                // ClickDispatcher holds the bean of the tapped item.
                activity.headerView = null
                // Items with a null bean or an empty id get no dialog.
                if (bean != null &&
                    !TextUtils.isEmpty(bean.id)
                ) {
                    val builder = AlertDialogBuilder(activity).apply {
                        type = 1
                        themeResId = style.BlackDialogStyle
                        setTitle("提示")
                        setMessage("是否确定删除？")
                        positiveText = context.getText(string.ok)
                        positiveButton?.text = positiveText
                        // The positive button runs ClickDispatcher with code 0, this activity and
                        // the tapped bean.
                        positiveListener = ClickDispatcher(0, activity, bean)
                    }
                    activity.headerView = builder.build()
                }
                // If no dialog was built for this click, headerView is null and nothing is shown.
                activity.headerView?.show()
            }
        }
    }

    override fun onLoadMoreRequested() {
    // Returns early while loading or while pageIndex is 0 or 1. For example, right after onRefresh
    // sets it to 0, load-more requests do nothing.
    if (activity.isLoading || activity.pageIndex <= 1) return
        activity.isLoading = false
        activity.lifecycleScope.launch { PublishHistoryRefreshCoroutine(activity).run() }
    }
}
