/*
 * Click listener that dismisses the popup held in the given AuctionDetailHolder; the holder's
 * popup must be set before any click arrives.
 */
package com.eldetra.app.jf.widgets;

import android.view.View;

public final class DismissPopupFromHolderOnClick implements View.OnClickListener {

    public final AuctionDetailHolder state;

    public DismissPopupFromHolderOnClick(AuctionDetailHolder state) {
        this.state = state;
    }

    @Override
    public void onClick(View view) {
        this.state.popup.dismiss();
    }
}
