/*
 * Focus listener for the free price input of an AuctionPriceDialog. Gaining focus clears all three
 * preset price choices and rewrites the input hint from the dialog's price state. Losing focus
 * hides the soft keyboard.
 */
package com.eldetra.app.jf.widgets;

import android.view.View;

import app.util.CommonUtils;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final AuctionPriceDialog auctionPanel;
    public FocusChangeListener(AuctionPriceDialog auctionPriceDialog) {
        auctionPanel = auctionPriceDialog;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        AuctionPriceDialog panel = auctionPanel;
        if (hasFocus) {
            // Hiding the check images and deselecting the three preset views switches the dialog
            // to free input, which PriceSubmitClickListener then treats as the typed-price path.
            panel.image1.setVisibility(View.GONE);
            panel.image2.setVisibility(View.GONE);
            panel.image3.setVisibility(View.GONE);
            panel.content1View.setSelected(false);
            panel.content2View.setSelected(false);
            panel.content3View.setSelected(false);
            // Without detail there is nothing to build the hint from, so the presets are still
            // cleared but the hint is left as it was.
            if (panel.detail == null) {
                return;
            }
            // States 2 and 3 use currentPrice as the floor shown in the hint; any state other than
            // 1, 2 or 3 leaves the hint unchanged.
            int priceState = panel.priceState;
            if (priceState == 1) {
                panel.priceInput.setHint("不得低于" + panel.detail.getAu_limit_price() + ",封顶价为" + panel.detail.getAu_limit_price());
            } else if (priceState == 2 || priceState == 3)
                panel.priceInput.setHint("不得低于" + panel.currentPrice + ",封顶价为" + panel.detail.getAu_limit_price());

        } else {
            CommonUtils.hideKeyboard(panel.activity);
        }

    }
}
