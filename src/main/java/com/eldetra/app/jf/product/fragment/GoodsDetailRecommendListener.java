/*
 * One object serves as item-click, load-more and pull-to-refresh listener for a recommend
 * fragment; each callback hands the fragment and its own arguments to a matching static method on
 * GoodsDetailRecommendFragment, which does the actual handling.
 */
package com.eldetra.app.jf.product.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class GoodsDetailRecommendListener implements BaseQuickAdapter.RequestLoadMoreListener,
  OnRefreshListener,
  BaseQuickAdapter.OnItemClickListener {
    /**
     * Fixed at construction, so every callback from this listener targets the same fragment.
     */
    public final GoodsDetailRecommendFragment fragment;
    public GoodsDetailRecommendListener(GoodsDetailRecommendFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View itemView, int position) {
       GoodsDetailRecommendFragment.invokeItemClick(fragment,adapter,itemView,position);
    }
    @Override
    public void onLoadMoreRequested() {
     GoodsDetailRecommendFragment.invokeLoadMore(fragment);
    }
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
     GoodsDetailRecommendFragment.invokeRefresh(fragment,refreshLayout);
    }
}
