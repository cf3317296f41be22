/*
 * Routes item clicks, pull-to-refresh and load-more events to a JYShopDetailAllGoodsFragment.
 * Load-more uses the fragment's isLoading flag to skip a request while one is already flagged, and
 * refresh restarts from page 0. Item clicks go to a nested listener created for each click.
 */
package com.eldetra.app.jf.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class AllGoodsListener(val fragment: JYShopDetailAllGoodsFragment) :
  BaseQuickAdapter.OnItemClickListener,
  OnRefreshListener,
  BaseQuickAdapter.RequestLoadMoreListener {

  override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    JYShopDetailAllGoodsFragment.AllGoodsListener(fragment).onItemClick(adapter, view, position)
  }

  override fun onLoadMoreRequested() {
    if (!fragment.isLoading) {
      fragment.isLoading = true
      fragment.loadGoods()
    }
  }

  override fun onRefresh(it: RefreshLayout) {
    // Refresh resets page and clears isLoading, so it loads even while a load-more is in flight.
    fragment.page = 0
    fragment.isLoading = false
    fragment.loadGoods()
  }

}
