/*
 * Opens its ADModel through the holder's openAd, with an empty string as the second argument.
 * Every type value, whether 0, 1 or any other, leads to this same call, so type does not change
 * the outcome here.
 */
package com.eldetra.app.jf.newhome.adapter;

import android.view.View;

import com.eldetra.app.jf.model.ADModel;

public final class HomeAdModelClickListener implements View.OnClickListener {
    public final int type;
    public final NewHomeItemViewHolder holder;
    public final ADModel adModel;

    public HomeAdModelClickListener(NewHomeItemViewHolder adapter, ADModel aDModel, int i) {
        this.type = i;
        this.holder = adapter;
        this.adModel = aDModel;
    }

    @Override
    public final void onClick(View view) {
        // Case 0 returns and case 1 breaks. Both end the method, so the difference has no effect.
        switch (this.type) {
            case 0:
                ADModel user_vip = this.adModel;
                this.holder.openAd(user_vip, "");
                return;
            case 1:
                ADModel buy_supply = this.adModel;
                this.holder.openAd(buy_supply, "");
                break;
            default:
                ADModel user_vip2 = this.adModel;
                this.holder.openAd(user_vip2, "");
        }
    }
}
