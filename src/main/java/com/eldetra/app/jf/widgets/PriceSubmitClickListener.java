/*
 * Submit handler of an AuctionPriceDialog that picks the price to send from whichever preset view
 * is selected, or from the typed input when none is. The first selected view in order content1,
 * content2, content3 decides. Each preset path sends either limitPrice, currentPrice or nextPrice
 * through AuctionPriceDialog.submitPrice, guarded by a one second click throttle and a non-empty
 * check.
 */
package com.eldetra.app.jf.widgets;

import android.text.TextUtils;
import android.view.View;

import app.util.CommonUtils;
import app.util.MoneyUtil;

public final class PriceSubmitClickListener implements View.OnClickListener {
    public final AuctionPriceDialog auctionPanel;
    public PriceSubmitClickListener(AuctionPriceDialog auctionPriceDialog) {
        auctionPanel = auctionPriceDialog;
    }

    @Override
    public void onClick(View v) {
        AuctionPriceDialog panel = auctionPanel;
        if (panel.content1View.isSelected()) {
            if (panel.priceState == 1) {
                // lastClickTime is reset on every tap, even a skipped one, so rapid taps keep
                // extending the wait: taps at 0 ms, 800 ms and 1500 ms send only the first, since
                // each later tap is under 1000 ms after the one before it.
                if (System.currentTimeMillis() - panel.lastClickTime > 1000L &&
                        !TextUtils.isEmpty(panel.limitPrice)) {
                    AuctionPriceDialog.submitPrice(panel, panel.limitPrice);
                }
                panel.lastClickTime = System.currentTimeMillis();
            } else {
                if (System.currentTimeMillis() - panel.lastClickTime > 1000L &&
                        !TextUtils.isEmpty(panel.currentPrice)) {
                    AuctionPriceDialog.submitPrice(panel, panel.currentPrice);
                }
                panel.lastClickTime = System.currentTimeMillis();
            }
        } else if (panel.content2View.isSelected()) {
            // With content2 selected, state 2 sends the cap price and every other state sends the
            // next price.
            if (panel.priceState == 2) {
                if (System.currentTimeMillis() - panel.lastClickTime > 1000L &&
                        !TextUtils.isEmpty(panel.limitPrice)) {
                    AuctionPriceDialog.submitPrice(panel, panel.limitPrice);
                }
                panel.lastClickTime = System.currentTimeMillis();
            } else {
                if (System.currentTimeMillis() - panel.lastClickTime > 1000L &&
                        !TextUtils.isEmpty(panel.nextPrice)) {
                    AuctionPriceDialog.submitPrice(panel, panel.nextPrice);
                }
                panel.lastClickTime = System.currentTimeMillis();
            }
        } else if (panel.content3View.isSelected()) {
            // The third preset always sends the cap price, whatever the price state.
            if (System.currentTimeMillis() - panel.lastClickTime > 1000L &&
                    !TextUtils.isEmpty(panel.limitPrice)) {
                AuctionPriceDialog.submitPrice(panel, panel.limitPrice);
            }
            panel.lastClickTime = System.currentTimeMillis();
        } else {
            // Free input path: an empty entry does nothing, a price the check places below
            // currentPrice or above limitPrice only shows a toast, and anything else is sent if
            // the throttle allows.
            String price = panel.priceInput.getText().toString().trim();
            if (TextUtils.isEmpty(price)) {
                return;
            }
            if (MoneyUtil.isGreater(panel.currentPrice, price)) {
                CommonUtils.showToast("出价不得低于最低价");
            } else if (MoneyUtil.isGreater(price, panel.limitPrice)) {
                CommonUtils.showToast("出价不得高于封顶价");
            } else if (System.currentTimeMillis() - panel.lastClickTime > 1000L && !TextUtils.isEmpty(price)) {
                AuctionPriceDialog.submitPrice(panel, price);
            }
        }
    }

}
