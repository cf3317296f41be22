/*
 * Drives the goods list of a ProductBannerFragment from pull-to-refresh and from load-more. Both
 * paths share the fragment's isLoading flag as a guard and end in requestGoodsList. Load-more
 * fetches only when no load is running, while refresh always fetches, starting from page 0.
 */
package com.eldetra.app.jf.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ProductBannerRefreshListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    public final ProductBannerFragment fragment;

    public ProductBannerRefreshListener(ProductBannerFragment productBannerFragment) {
        this.fragment = productBannerFragment;
    }

    @Override
    public void onLoadMoreRequested() {
        ProductBannerFragment productBannerFragment = this.fragment;
        // A load-more event that arrives while a request is still running is dropped.
        if (!productBannerFragment.isLoading) {
            productBannerFragment.isLoading = true;
            productBannerFragment.requestGoodsList();
        }
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        ProductBannerFragment productBannerFragment = this.fragment;
        // If a load is already running, its loading image is dismissed and the refresh goes ahead
        // instead of waiting.
        if (productBannerFragment.isLoading) {
            productBannerFragment.dismissLoadImg();
        }
        productBannerFragment.isLoading = true;
        BaseQuickAdapter baseQuickAdapter = productBannerFragment.goodsAdapter;
        // When goodsAdapter is null, the load-more toggle is skipped but the request still runs.
        if (baseQuickAdapter != null) {
            baseQuickAdapter.setEnableLoadMore(false);
        }
        // restart from the first page
        productBannerFragment.page = 0;
        productBannerFragment.requestGoodsList();
    }
}
