/*
 * Opens the goods detail screen for a tapped item in the fragment's goods list, passing its goods
 * id and an empty second argument.
 */
package com.eldetra.app.jf.fragment;

import android.text.TextUtils;
import android.view.View;

import com.eldetra.app.jf.model.GoodModel;
import com.eldetra.app.jf.product.GoodsDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ProductBannerItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final ProductBannerFragment fragment;

    public ProductBannerItemClickListener(ProductBannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item comes from the fragment's goodsAdapter, not from the adapter argument, so
        // position must index that adapter's data.
        GoodModel.DataBean dataBean = fragment.goodsAdapter.getData().get(position);
        // Items whose id is empty or exactly "0" are ignored and do nothing on tap.
        if (!TextUtils.isEmpty(dataBean.getGoodsid())) {
            if (!"0".equals(dataBean.getGoodsid())) {
                GoodsDetailActivity.Companion.openGoodsDetailActivity(view.getContext(), dataBean.getGoodsid(),"");
            }
        }
    }
}
