/*
 * Opens the goods detail screen for the held goods entry when a view is tapped, passing its id and
 * an empty string.
 */
package com.eldetra.app.jf.main.search;

import android.text.TextUtils;
import android.view.View;

import com.eldetra.app.jf.bean.SearchResultStoreAdvEntity;
import com.eldetra.app.jf.product.GoodsDetailActivity;

public final class GoodsDetailClickListener implements View.OnClickListener {

    public final SearchResultStoreAdvEntity.GoodsEntity goods;

    public GoodsDetailClickListener(SearchResultStoreAdvEntity.GoodsEntity goods, int mode) {
        this.mode = mode;
        this.goods = goods;
    }

    @Override
    public void onClick(View view) {
        // Both mode branches run the same check and call, so a null goods entry or an empty id
        // turns the tap into a no-op whatever the mode.
        if (this.mode == 0) {
            if (this.goods != null && !TextUtils.isEmpty(goods.getId())) {
                GoodsDetailActivity.Companion.openGoodsDetailActivity(view.getContext(), goods.getId(), "");
            }
        } else if (this.goods != null && !TextUtils.isEmpty(goods.getId())) {
            GoodsDetailActivity.Companion.openGoodsDetailActivity(view.getContext(), goods.getId(), "");
        }
    }

    public final int mode;
}
