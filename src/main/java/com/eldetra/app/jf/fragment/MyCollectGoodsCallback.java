/*
 * Handles responses for the collected-goods fragment, with a mode fixed at construction. Mode 0
 * consumes one page of goods: it ends the refresh and loading indicators, then either appends the
 * page and advances pageIndex, or, on an empty page, shows the empty view on page 1 and stops
 * load-more. Every other mode follows an uncollect request: it toasts success, leaves edit mode,
 * resets to page 1, reloads the list and posts refresh events.
 */
package com.eldetra.app.jf.fragment;

import android.text.TextUtils;
import android.view.View;

import app.util.ApiResponseCallback;
import app.util.CommonUtils;
import app.event.EventBus;
import com.eldetra.app.jf.event.JYRefreshCollectDataEvent;
import com.eldetra.app.jf.event.RefreshMainEvent;
import com.eldetra.app.jf.net.ApiResponse;

import java.util.List;

public final class MyCollectGoodsCallback extends ApiResponseCallback {

    public final int mode;
    public final MyCollectGoodsFragment fragment;

    public MyCollectGoodsCallback(MyCollectGoodsFragment fragment, int mode) {
        super();
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void handleData(ApiResponse response) {

        switch (mode){
            case 0:
                final MyCollectGoodsFragment fragment = this.fragment;

                // Clears the in-flight flag that the listener checks before it requests more
                // pages.
                fragment.loading = false;
                if (fragment.refreshLayout != null) {
                    fragment.refreshLayout.finishRefresh();
                }
                fragment.dismissLoadImg();
                List data = (List) response.getData();
                if ((data != null) && (data.size() > 0)) {

                    // A non-empty first page replaces the old rows instead of appending to them,
                    // so a pull-to-refresh shows only fresh data.
                    if ((fragment.pageIndex == 1) && (fragment.goodsAdapter.getData().size() > 0)) {
                        fragment.goodsAdapter.getData().clear();
                        fragment.goodsAdapter.notifyDataSetChanged();
                    }

                    fragment.goodsAdapter.setEnableLoadMore(true);
                    fragment.goodsAdapter.addData(data);

                    if (fragment.goodsAdapter.getEmptyView() != null) {
                        if (fragment.goodsAdapter.getEmptyView().getVisibility() == View.VISIBLE) {
                            fragment.goodsAdapter.getEmptyView().setVisibility(View.GONE);
                        }
                    }

                    fragment.goodsAdapter.loadMoreComplete();
                    // pageIndex names the next page to request. After page 1 arrives it becomes 2,
                    // which is what lets the listener's load-more proceed.
                    fragment.pageIndex++;
                } else {
                    // A later empty page keeps the existing rows; only an empty first page clears
                    // them and shows the empty view.
                    if (fragment.pageIndex == 1) {
                        if (fragment.goodsAdapter.getData().size() > 0) {
                            fragment.goodsAdapter.getData().clear();
                            fragment.goodsAdapter.notifyDataSetChanged();
                        }

                        if (fragment.goodsAdapter.getEmptyView() != null) {
                            fragment.goodsAdapter.getEmptyView().setVisibility(View.VISIBLE);
                        }
                    }
                    // Load-more is both disabled and ended, so no further page is requested after
                    // an empty one.
                    fragment.goodsAdapter.setEnableLoadMore(false);
                    fragment.goodsAdapter.loadMoreEnd(true);
                }
                break;
            default:
                final MyCollectGoodsFragment fragment1 = this.fragment;
                fragment1.dismissLoadImg();

                CommonUtils.showToast("取消收藏商品成功");

                // Resetting to page 1 before loadGoods makes the reload replace the list through
                // the page-1 clear in mode 0.
                fragment1.pageIndex = 1;

                fragment1.bottomBar.setVisibility(View.GONE);
                fragment1.refreshLayout.setEnableLoadMore(false);

                EventBus.getDefault().post(new RefreshMainEvent(500));

                fragment1.goodsAdapter.setEditMode(false);
                fragment1.manageTextView.setText("管理");
                fragment1.goodsAdapter.notifyDataSetChanged();

                // 刷新
                fragment1.loadGoods();

                // The collect-data refresh event is posted only when a search text is set.
                if(!TextUtils.isEmpty(fragment1.searchText)){
                    EventBus.getDefault().post(new JYRefreshCollectDataEvent());
                }
                break;
        }

    }
}
