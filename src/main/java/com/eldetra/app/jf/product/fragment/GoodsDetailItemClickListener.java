/*
 * Adapter item-click listener that passes the adapter, clicked view and position, together with
 * its fragment, to GoodsDetailFragment's static onSupportPlatFormItemClick.
 */
package com.eldetra.app.jf.product.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class GoodsDetailItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final GoodsDetailFragment fragment;

    public GoodsDetailItemClickListener(GoodsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter v, View ev, int selectId) {
       GoodsDetailFragment.onSupportPlatFormItemClick(fragment, v, ev, selectId);
    }
}
