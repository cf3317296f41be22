/*
 * Opens its ADModel through the holder's openAd, passing the floor title of the
 * StoreDirectSupplyCard it was built with. Both branches make the same call, so the type value has
 * no effect on the result. The title is fetched from the card when the click happens.
 */
package com.eldetra.app.jf.newhome.adapter;

import android.view.View;

import com.eldetra.app.jf.bean.HomeItem;
import com.eldetra.app.jf.model.ADModel;

public final class HomeStoreSupplyClickListener implements View.OnClickListener {
    public final int type;
    public final NewHomeItemViewHolder holder;
    public final ADModel adModel;
    public final HomeItem.StoreDirectSupplyCard card;

    public HomeStoreSupplyClickListener(NewHomeItemViewHolder adapter, ADModel aDModel, HomeItem.StoreDirectSupplyCard storeDirectSupplyCard, int i) {
        this.type = i;
        this.holder = adapter;
        this.adModel = aDModel;
        this.card = storeDirectSupplyCard;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                HomeItem.StoreDirectSupplyCard store_supply = this.card;
                this.holder.openAd(this.adModel, store_supply.getFloorTitle());
                break;
            default:
                HomeItem.StoreDirectSupplyCard store_sup = this.card;
                // The card must be non-null, because getFloorTitle is called on it here.
                String floor_title = store_sup.getFloorTitle();
                this.holder.openAd(this.adModel, floor_title);
        }
    }
}
