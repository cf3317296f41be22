/*
 * Resets the depot history filter popup to its starting state: every option is unchecked, then
 * only the first option, which the popup creates already checked, is checked again and the grid is
 * redrawn.
 */
package com.eldetra.app.jf.widgets;

import android.view.View;

import com.eldetra.app.jf.bean.JYDepotHistoryFilterBean;

import java.util.List;

public final class DepotFilterResetListener implements View.OnClickListener {
    public final DepotHistoryFilterPopup popup;

    public DepotFilterResetListener(DepotHistoryFilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        DepotHistoryFilterPopup popup = this.popup;
        List<JYDepotHistoryFilterBean> data = popup.adapter.getData();
        for (JYDepotHistoryFilterBean bean : data) {
            bean.setChecked(false);
        }
        // Requires a non-empty list, because get(0) throws on an empty one.
        popup.adapter.getData().get(0).setChecked(true);
        popup.adapter.notifyDataSetChanged();
    }
}
