/*
 * Turns the checked state of the depot history filter options into query fields on the history
 * fragment of the callback's activity, then reloads that fragment and closes the popup. Options 1,
 * 2 and 3 set depotType to "1", searchKey to "1" and sortOrder to "2"; an unchecked option leaves
 * its field as an empty string.
 */
package com.eldetra.app.jf.widgets;

import android.view.View;

import com.eldetra.app.jf.activity.JYDepotActivity;
import com.eldetra.app.jf.fragment.DepotFragment;

public final class DepotFilterConfirmListener implements View.OnClickListener {
    public final DepotHistoryFilterPopup popup;

    public DepotFilterConfirmListener(DepotHistoryFilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        DepotHistoryFilterPopup popup = this.popup;
        String str = "";
        String str2 = str;
        // Option 0 is never read here; for example, with options 1 and 3 checked, depotType
        // becomes "1", searchKey "" and sortOrder "2".
        if (popup.adapter.getData().get(1).isChecked()) {
            str2 = "1";
        }
        if (popup.adapter.getData().get(2).isChecked()) {
            str = "1";
        }
        String str3 = str;
        str = "";
        if (popup.adapter.getData().get(3).isChecked()) {
            str = "2";
        }
        // The cast requires the callback to be a JYDepotActivity; with no callback set, the click
        // only dismisses the popup.
        if (popup.callback != null) {
            DepotFragment fragment = ((JYDepotActivity) popup.callback).historyFragment;
            fragment.searchKey = str3;

            fragment.depotType = str2;
            fragment.sortOrder = str;
            // Paging restarts at index 0, and load-more is switched off before the loading image
            // is shown and data is requested.
            fragment.pageIndex = 0;
            if (fragment.adapter != null) {
                fragment.adapter.setEnableLoadMore(false);
            }
            fragment.showLoadImg();
            fragment.loadData();
        }
        popup.popup.dismiss();
    }
}
