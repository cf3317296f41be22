/*
 * Opens the goods detail screen from the newcomer channel when its view is clicked, passing the
 * goods id as a string.
 */
package com.eldetra.app.jf.activity.newcomer;

import android.view.View;

import com.eldetra.app.jf.model.NewcomerChannelModel;
import com.eldetra.app.jf.product.GoodsDetailActivity;

public final class NewcomerGoodsClickListener implements View.OnClickListener {
    public final int clickType;
    public final NewcomerChannelModel.GoodsBean goods;
    public final NewcomerChannelActivity activity;

    public NewcomerGoodsClickListener(NewcomerChannelModel.GoodsBean goodsBean, NewcomerChannelActivity newcomerChannelActivity, int i) {
        this.clickType = i;
        this.goods = goodsBean;
        this.activity = newcomerChannelActivity;
    }

    @Override
    public final void onClick(View view) {
        // clickType only selects a branch; case 0 and every other value run identical code.
        switch (this.clickType) {
            case 0:
                // An id of zero or below opens nothing: id 0 is ignored, while id 42 opens the
                // detail screen with "42".
                if (this.goods.getGoodsId() > 0) {
                    GoodsDetailActivity.Companion.openGoodsDetailActivityFromNewcomer(this.activity, String.valueOf(this.goods.getGoodsId()));
                    return;
                }
                return;
            default:
                if (this.goods.getGoodsId() > 0) {
                    GoodsDetailActivity.Companion.openGoodsDetailActivityFromNewcomer(this.activity, String.valueOf(this.goods.getGoodsId()));
                    return;
                }
                return;
        }
    }
}
