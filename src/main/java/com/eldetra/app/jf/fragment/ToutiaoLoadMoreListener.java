/*
 * Requests the next page of news when the adapter reaches the end of the list, passing the
 * fragment's current page and category id.
 */
package com.eldetra.app.jf.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ToutiaoLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final JYTouTiaoCommonFragment fragment;

    public ToutiaoLoadMoreListener(JYTouTiaoCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMoreRequested() {
        // The isLoading flag blocks overlapping requests, so no other page loads until it is
        // reset.
        if (!fragment.isLoading) {
            fragment.isLoading = true;
            String catId = fragment.catId;
            fragment.loadPage(fragment.page, catId);
        }
    }
}
