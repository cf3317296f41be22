/*
 * Opens a product or shop page for url, with mode choosing the target. Modes 0 and 3 and any
 * unknown mode open the goods detail with an empty second argument. Modes 1 and 4 open the shop
 * detail. Mode 2 launches the product detail fragment with the "app_share_download" source and
 * false.
 */
package com.eldetra.app.jf.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.eldetra.app.jf.fragment.ProductDetailNewFragment;
import com.eldetra.app.jf.product.GoodsDetailActivity;

public final class JumpToGoodsRunnable implements Runnable {
    public final int mode;
    public final JFActivity activity;
    public final String url;

    public JumpToGoodsRunnable(int mode, JFActivity activity, String url) {
        this.mode = mode;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void run() {

        switch (mode) {
            case 0:
                GoodsDetailActivity.Companion.openGoodsDetailActivity(activity, url, "");
                return;
            case 1:
                // Mode 1 does nothing when url is empty, while mode 4 starts the shop screen even
                // then.
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(activity, JYShopDetailNewActivity.class);
                    // The url value is passed as the shop's "id" extra.
                    intent.putExtra("id", url);
                    activity.startActivity(intent);
                }
                return;
            case 2:
                ProductDetailNewFragment.launchWithArgs(activity, url, "app_share_download", false);
                return;
            case 3:
                GoodsDetailActivity.Companion.openGoodsDetailActivity(activity, url, "");
                return;
            case 4:
                Intent intent = new Intent(activity, JYShopDetailNewActivity.class);
                intent.putExtra("id", url);
                activity.startActivity(intent);
                return;
            default:
                GoodsDetailActivity.Companion.openGoodsDetailActivity(activity, url, "");
        }
    }
}
