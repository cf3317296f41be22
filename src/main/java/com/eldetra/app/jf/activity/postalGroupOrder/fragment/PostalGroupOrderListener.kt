/*
 * Connects the order list's pull-to-refresh, load-more and row clicks to PostalGroupOrderFragment.
 * It sets the fragment's page and isLoadingMore before each loadOrders call, so the fragment knows
 * which page to fetch.
 */
package com.eldetra.app.jf.activity.postalGroupOrder.fragment

import android.content.Intent
import android.view.View
import com.eldetra.app.jf.bean.GroupBuyingPayment
import com.eldetra.app.jf.groupbuying.GroupBuyingFinalPaymentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import android.os.Parcelable

class PostalGroupOrderListener(val fragment: PostalGroupOrderFragment) :
    OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener,
    BaseQuickAdapter.OnItemClickListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Refresh always restarts from page 1 and calls loadOrders even while another request is
        // pending.
        fragment.page = 1
        fragment.isLoadingMore = true
        fragment.loadOrders()
    }

    override fun onLoadMoreRequested() {
        // Skips while a request is pending, so repeated scroll triggers do not fetch the same page
        // twice.
        if (!fragment.isLoadingMore) {
            fragment.isLoadingMore = true
            fragment.loadOrders()
        }
    }

    /**
     * Opens final payment for the tapped row, passing its GroupBuyingPayment under "finalPayment";
     * nothing happens once the fragment is detached.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val payment: GroupBuyingPayment = adapter.data[i] as GroupBuyingPayment
        val context = fragment.context
        if (context != null) {
            val intent = Intent(context, GroupBuyingFinalPaymentActivity::class.java)
            intent.putExtra("finalPayment", payment as Parcelable?)
            context.startActivity(intent)
        }
    }
}
