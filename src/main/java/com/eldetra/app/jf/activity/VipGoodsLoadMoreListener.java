/*
 * Refresh and load-more listener for the VIP goods search screen. Refresh resets page to 0 and
 * disables load-more before loading. Load-more starts a load only when idle and page is above 0,
 * which is after a first non-empty page has arrived.
 */
package com.eldetra.app.jf.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class VipGoodsLoadMoreListener implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    public final JYVipGoodsSearchResultActivity activity;

    public VipGoodsLoadMoreListener(JYVipGoodsSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        if (!activity.isLoading && activity.page > 0) {
            activity.loadGoods();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        activity.page = 0;
        BaseQuickAdapter adapter = activity.adapter;
        if (adapter != null) {
            adapter.setEnableLoadMore(false);
        }
        activity.loadGoods();
    }
}
