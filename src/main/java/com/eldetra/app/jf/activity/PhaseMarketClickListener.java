/*
 * Click listener for JYPhase3MarketActivity. The kind code is fixed in the constructor and picks
 * the action: 0 starts search, 1 closes the screen, and any other value opens the demand list.
 */
package com.eldetra.app.jf.activity;

import android.view.View;

public final class PhaseMarketClickListener implements View.OnClickListener {
    public final int kind;
    public final JYPhase3MarketActivity activity;

    public PhaseMarketClickListener(JYPhase3MarketActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        JYPhase3MarketActivity activity = this.activity;
        // The clicked view is ignored; only kind decides the action.
        switch (this.kind) {
            case 0:
                JYPhase3MarketActivity.Companion.startSearch(activity);
                return;
            case 1:
                activity.finish();
                return;
            default:
                JYPhase3MarketActivity.Companion.startDemandList(activity);
                return;
        }
    }
}
