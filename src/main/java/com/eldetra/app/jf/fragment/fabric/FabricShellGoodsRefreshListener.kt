/*
 * Sends both pull-to-refresh and adapter load-more to the fragment's loadGoods, using the
 * fragment's page as the cursor.
 */
package com.eldetra.app.jf.fragment.fabric

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class FabricShellGoodsRefreshListener(fragment: JYShopDetailFabricShellGoodsFragment) :
    BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {
    val mFragment: JYShopDetailFabricShellGoodsFragment

    init {
        mFragment = fragment
    }

    override fun onLoadMoreRequested() {
        // While page is 0, load-more does nothing, so it stays inert until a page has been
        // counted.
        if (mFragment.page > 0) {
            mFragment.loadGoods()
        }
    }

    override fun onRefresh(it: RefreshLayout) {
        // Refresh resets page so the load starts again from the first page.
        mFragment.page = 0
        mFragment.loadGoods()
        mFragment.adapter.notifyDataSetChanged()
    }
}
