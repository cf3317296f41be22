package com.eldetra.app.jf.activity;

import android.view.View;

import com.eldetra.app.jf.widgets.DepotHistoryFilterPopup;

public final class DepotClickListener implements View.OnClickListener {
    public final int mode;
    public final JYDepotActivity activity;

    public DepotClickListener(JYDepotActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        switch (mode) {
            case 0:
                activity.finish();
                return;
            case 1:
                JYDepotActivity.showNoticeDialog(activity);
                return;
            case 2:
                // The filter popup is created once and reused, and its callback is set only at
                // creation. The mask view is shown together with the dropdown under the filter bar.
                if (activity.dialog == null) {
                    activity.dialog = new DepotHistoryFilterPopup(activity);
                    activity.dialog.callback = activity;
                }
                activity.dialog.popup.showAsDropDown((View) activity.binding.d);
                ((View) activity.binding.h).setVisibility(View.VISIBLE);
                return;
            default:
                // The default mode closes the notice dialog only if one exists. Nothing is created
                // here.
                if (activity.noticeDialog != null) {
                    activity.noticeDialog.dismiss();
                }
                return;
        }
    }
}
