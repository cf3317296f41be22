/*
 * Handles a click on the add-to-cart success screen. It posts a ShopRefreshEvent on the default
 * event bus, opens the main activity and then finishes the success activity. The mode fixed at
 * construction only picks the page index passed to startMainActivity: 0 for mode 0 and 3 for any
 * other mode.
 */
package com.eldetra.app.jf.activity;

import android.view.View;

import com.eldetra.app.jf.event.ShopRefreshEvent;

public final class AddCartClickListener implements View.OnClickListener {
    public final int mode;
    public final JYAddCartSuccessActivity activity;

    public AddCartClickListener(JYAddCartSuccessActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                int i = JYAddCartSuccessActivity.DEFAULT_POSITION;
                app.event.EventBus.getDefault().post(new ShopRefreshEvent());
                JFActivity.startMainActivity(activity, 0, true, false, false, -1, -1, false);
                activity.finish();
                break;
            }
            // Every mode other than 0 lands here, so 1, 2 or -1 all open page 3.
            default: {
                int i = JYAddCartSuccessActivity.DEFAULT_POSITION;
                app.event.EventBus.getDefault().post(new ShopRefreshEvent());
                JFActivity.startMainActivity(activity, 3, true, false, false, -1, -1, false);
                activity.finish();
                break;
            }
        }
    }
}
