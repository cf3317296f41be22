/*
 * Handles the reconciliation list's item taps, load-more requests and pull-to-refresh for one
 * activity. Refresh and load-more both call the activity's loadReconciliationData with its stored
 * filters; refresh first resets pageIndex to 0.
 */
package com.eldetra.app.jf.activity.account

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import android.text.TextUtils
import android.view.View
import com.eldetra.app.jf.bean.ReconciliationLog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.jf.dispatch3.DispatchRunnable

/**
 * 收支明细 Listener（合并 OnItemClickListener、RequestLoadMoreListener、OnRefreshListener）
 */
class ReconciliationDetailListener(
    val activity: NewJYAccountReconciliationDetailActivity
) : BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener,
    OnRefreshListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val temp = adapter.getItem(position)
        // Taps on rows that are not a ReconciliationLog, or whose lgDesc is empty, are ignored;
        // otherwise lgDesc and pay_sn are passed to a posted DispatchRunnable.
        if (temp is ReconciliationLog) {
            val log = temp as? ReconciliationLog?
            if (log != null && !TextUtils.isEmpty(log.lgDesc)) {
                val targetUrl = log.lgDesc
                val sn = log.pay_sn
                activity.handler.post(DispatchRunnable(activity, targetUrl, sn, 3))
            }
        }
    }

    override fun onLoadMoreRequested() {
        // pageIndex stays 0 until a page returns rows, so load-more does nothing before the first
        // non-empty page has arrived.
        if (activity.pageIndex > 0) {
            activity.loadReconciliationData(
                activity.pageIndex,
                activity.startDate,
                activity.endDate,
                activity.keyword,
                activity.category
            )
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Re-enables load-more and clears the layout's no-more-data flag, so paging can start
        // again after an earlier page ended it.
        activity.mAdapter.setEnableLoadMore(true)
        (activity.mBinding.viewPager as SmartRefreshLayout).setNoMoreData(false)
        activity.pageIndex = 0
        activity.loadReconciliationData(
            activity.pageIndex,
            activity.startDate,
            activity.endDate,
            activity.keyword,
            activity.category
        )
    }
}
