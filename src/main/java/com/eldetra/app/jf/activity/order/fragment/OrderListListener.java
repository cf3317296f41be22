/*
 * Forwards list-adapter and refresh-layout callbacks to a single OrderFragment. Item clicks,
 * clicks on child views inside an item, load-more requests and pull-to-refresh each go to a
 * matching fragment method with their arguments unchanged, so all list behaviour and state stay in
 * the fragment.
 */
package com.eldetra.app.jf.activity.order.fragment;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class OrderListListener
        implements BaseQuickAdapter.OnItemClickListener, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Receives every callback; because it is set at construction, one instance can be registered
     * for all four callback kinds.
     */
    public final OrderFragment fragment;

    public OrderListListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        this.fragment.handleItemChildClick(adapter, view, position);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.fragment.handleItemClick(adapter, view, position);
    }

    @Override
    public void onLoadMoreRequested() {
        this.fragment.loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        this.fragment.refreshList(refreshlayout);
    }
}
