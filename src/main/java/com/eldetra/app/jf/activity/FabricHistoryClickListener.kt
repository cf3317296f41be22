package com.eldetra.app.jf.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.JYFabricSendHistoryBean
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.launch

/**
 * The fabric send history list: the delete button of a row deletes that record, and pulling down
 * reloads the list from the first page.
 */
class FabricHistoryClickListener(val activity: JYFabricSendHistory) :
    BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id != R.id.fabric_item_delete) return
        val bean = adapter.getItem(position) as? JYFabricSendHistoryBean ?: return
        activity.addRefreshImage()
        activity.lifecycleScope.launch { activity.deleteFabricSend(bean.id) }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.pageIndex = 0
        activity.totalPages = 0
        activity.isLoading = false
        activity.loadData()
    }
}
