package com.eldetra.app.jf.fragment;

import android.view.View;

/**
 * Posted to the UI thread by the product tab. Action 1: the search found no goods, so the empty
 * view is shown and paging stops.
 */
public final class TabProductRunnable implements Runnable {
    public final TabProductFragment owner;
    public final int action;

    public TabProductRunnable(TabProductFragment tabProductFragment, int i) {
        this.owner = tabProductFragment;
        this.action = i;
    }

    @Override
    public final void run() {
        if (this.action == 1 && this.owner.adapter != null) {
            this.owner.dismissLoadImg();
            this.owner.adapter.setEnableLoadMore(false);
            if (this.owner.adapter.getEmptyView() != null) {
                this.owner.adapter.getEmptyView().setVisibility(View.VISIBLE);
            }
        }
    }
}
