package com.eldetra.app.jf.fragment.auction;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class AuctionMineListener implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    public final int mode;
    public final JYAuctionMineFragment fragment;

    public AuctionMineListener(JYAuctionMineFragment jYAuctionMineFragment, int mode) {
        this.mode = mode;
        this.fragment = jYAuctionMineFragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Mode 0 is the price-reminder list; every other mode is the auction list.
        switch (this.mode) {
            case 0:
                JYAuctionMineFragment.onPriceReminderItemClick(this.fragment, baseQuickAdapter, position);
                return;
            default:
                JYAuctionMineFragment.onMineItemClick(this.fragment, baseQuickAdapter, position);
                return;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        JYAuctionMineFragment jYAuctionMineFragment = this.fragment;
        // isLoading is set before loadData runs, so a second event during the request is ignored.
        // The page loaded is whatever pageIndex currently holds.
        if (!jYAuctionMineFragment.isLoading) {
            jYAuctionMineFragment.isLoading = true;
            jYAuctionMineFragment.loadData(jYAuctionMineFragment.pageIndex);
        }
    }
}
