/*
 * Click listener that dismisses the AuctionShareState popup window; the state's popupWindow must
 * be assigned before any click arrives.
 */
package com.eldetra.app.jf.widgets;

import android.view.View;

public final class DismissPopupOnClick implements View.OnClickListener {

    public final AuctionShareState state;

    public DismissPopupOnClick(AuctionShareState state) {
        this.state = state;
    }

    @Override
    public void onClick(View view) {
        this.state.popupWindow.dismiss();
    }
}
