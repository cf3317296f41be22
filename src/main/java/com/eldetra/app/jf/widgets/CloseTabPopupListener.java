/*
 * Click listener that dismisses the popupWindow of the AuctionPriceDialog it was built with
 * whenever its view is clicked.
 */
package com.eldetra.app.jf.widgets;

import android.view.View;

public final class CloseTabPopupListener implements View.OnClickListener {
    public final AuctionPriceDialog dialog;

    public CloseTabPopupListener(AuctionPriceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.popupWindow.dismiss();
    }
}
