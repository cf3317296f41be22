/*
 * Starts the find-similar-goods screen when either of the two find-similar icons in a goods row is
 * tapped, passing that row's image, name and price as extras.
 */
package com.eldetra.app.jf.main.search;

import android.content.Intent;
import android.view.View;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.account.FindSimilarGoodsActivity;
import com.eldetra.app.jf.model.GoodModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class SimilarGoodsClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final JYSearchResultGoodsFragment fragment;

    public SimilarGoodsClickListener(JYSearchResultGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is looked up before the view id is checked, so it is cast to GoodModel.DataBean
        // for taps on any child view.
        GoodModel.DataBean goodsBean = (GoodModel.DataBean) adapter.getItem(position);
        if (view.getId() == R.id.goods_img_find_similar || view.getId() == R.id.search_result_goods_adapter_list_iv_find_similar) {
            Intent intent = new Intent(this.fragment.getContext(), FindSimilarGoodsActivity.class);
            intent.putExtra("imgUrl", goodsBean.getGoods_image());
            intent.putExtra("titleContent", goodsBean.getGoods_name());
            // The price extra is prefixed with the yuan sign, so a store price of 12.5 is sent as
            // ¥12.5.
            intent.putExtra("goodsPrice", "¥" + goodsBean.getGoods_store_price());
            this.fragment.startActivity(intent);
        }
    }
}
