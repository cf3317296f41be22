/*
 * Opens its ADModel through the holder's openAd, passing the floor title of the DoubleAdFloor it
 * was built with. Both switch branches make the same call, so the type value does not change the
 * result. The title is read from the floor when the click happens, not at construction.
 */
package com.eldetra.app.jf.newhome.adapter;

import android.view.View;

import com.eldetra.app.jf.bean.HomeItem;
import com.eldetra.app.jf.model.ADModel;

public final class HomeDoubleAdFloorClickListener implements View.OnClickListener {
    public final int type;
    public final NewHomeItemViewHolder holder;
    public final ADModel adModel;
    public final HomeItem.DoubleAdFloor floor;

    public HomeDoubleAdFloorClickListener(NewHomeItemViewHolder adapter, ADModel aDModel, HomeItem.DoubleAdFloor doubleAdFloor, int i) {
        this.type = i;
        this.holder = adapter;
        this.adModel = aDModel;
        this.floor = doubleAdFloor;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                HomeItem.DoubleAdFloor flr_2 = this.floor;
                // The floor must be non-null here, because getFloorTitle is called on it at click
                // time.
                this.holder.openAd(this.adModel, flr_2.getFloorTitle());
                break;
            default:
                HomeItem.DoubleAdFloor flr_img = this.floor;
                this.holder.openAd(this.adModel, flr_img.getFloorTitle());
        }
    }
}
