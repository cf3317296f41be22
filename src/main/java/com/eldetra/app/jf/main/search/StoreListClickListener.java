/*
 * Routes the store-result list's events back into the store fragment. Item taps go to the
 * fragment's own click handler. Child taps open the store rank web page or one of the store's
 * first three goods. Load-more fetches the fragment's current page, and pull-to-refresh starts
 * again from page 1. Both load paths check and set the fragment's loading flag, so while it is
 * true further load-more and refresh events start no request.
 */
package com.eldetra.app.jf.main.search;

import android.view.View;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;
import com.eldetra.app.jf.model.StoreModel;
import com.eldetra.app.jf.product.GoodsDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class StoreListClickListener implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    public final JYSearchResultStoreFragment fragment;

    public StoreListClickListener(JYSearchResultStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        JYSearchResultStoreFragment.onStoreItemClick(fragment, baseQuickAdapter, i);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Ignore clicks that come within one second of the last handled one
        if (System.currentTimeMillis() - fragment.lastClickTime >= 1000L) {
            // The time is set before the item lookup, so even a tap on a null item starts a new
            // one-second window.
            fragment.lastClickTime = System.currentTimeMillis();
            StoreModel storeModel = (StoreModel) baseQuickAdapter.getItem(i);
            // Each goods image action needs a matching goods entry; the rank link does not.
            if (storeModel != null) {
                if (view.getId() == R.id.rankGroup) {
                    JYWebH5Activity.startPage(fragment.requireActivity(), "", storeModel.getStore_rank().getUrl(), 0, true);
                } else if (view.getId() == R.id.ll_adapter_search_fabric_store_list_image_one_container && storeModel.getGoods_list().size() > 0) {
                    GoodsDetailActivity.Companion.openGoodsDetailActivity(view.getContext(), storeModel.getGoods_list().get(0).getGoods_id(), "");
                } else if (view.getId() == R.id.ll_adapter_search_fabric_store_list_image_two_container && storeModel.getGoods_list().size() > 1) {
                    GoodsDetailActivity.Companion.openGoodsDetailActivity(view.getContext(), storeModel.getGoods_list().get(1).getGoods_id(), "");
                } else if (view.getId() == R.id.ll_adapter_search_fabric_store_list_image_three_container && storeModel.getGoods_list().size() > 2) {
                    GoodsDetailActivity.Companion.openGoodsDetailActivity(view.getContext(), storeModel.getGoods_list().get(2).getGoods_id(), "");
                }
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The current pageIndex is passed as it stands, and this listener never advances it.
        if (!fragment.loading) {
            fragment.loading = true;
            fragment.loadStores(fragment.pageIndex);
        }
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        if (!fragment.loading) {
            fragment.loading = true;
            // Load-more is turned off and pageIndex is set back to 1 before page 1 is requested.
            fragment.adapter.setEnableLoadMore(false);
            fragment.pageIndex = 1;
            fragment.loadStores(1);
            return;
        }
        ((SmartRefreshLayout) refreshLayout).finishRefresh();
    }
}
