/*
 * Click handler that finishes the JYAuctionPriceListActivity it was built with.
 */
package com.eldetra.app.jf.activity;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final JYAuctionPriceListActivity activity;

    public CloseClickListener(JYAuctionPriceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
