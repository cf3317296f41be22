/*
 * Selects the second of AuctionPriceDialog's three tabs: image2 is shown, image1 and image3 are
 * hidden, and only content2View is marked selected, matching the first and third tab listeners.
 */
package com.eldetra.app.jf.widgets;

import android.view.View;

public final class ShowSecondTabListener implements View.OnClickListener {
    public final AuctionPriceDialog dialog;

    public ShowSecondTabListener(AuctionPriceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.image1.setVisibility(View.GONE);
        this.dialog.image2.setVisibility(View.VISIBLE);
        this.dialog.image3.setVisibility(View.GONE);
        this.dialog.content1View.setSelected(false);
        this.dialog.content2View.setSelected(true);
        this.dialog.content3View.setSelected(false);
    }
}
