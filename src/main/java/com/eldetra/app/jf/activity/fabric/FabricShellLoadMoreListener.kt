/*
 * Connects the adapter's load-more and the pull-to-refresh to the activity's loadGoods, using page
 * to tell a first load from a later one.
 */
package com.eldetra.app.jf.activity.fabric

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * Listener for fabric shell goods list load-more and refresh.
 */
class FabricShellLoadMoreListener(
    private val activity: JYNewFabricShellGoodsActivity
) : BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    override fun onLoadMoreRequested() {
        // page is raised only after a successful list load, so load-more does nothing before then.
        if (activity.page > 0) {
            activity.loadGoods()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.page = 0
        activity.loadGoods()
        activity.adapter.notifyDataSetChanged()
    }
}
