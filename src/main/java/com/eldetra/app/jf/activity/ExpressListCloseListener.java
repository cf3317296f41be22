/*
 * Closes the express list screen on click, hiding the soft keyboard first so it does not stay up
 * after the activity finishes.
 */
package com.eldetra.app.jf.activity;

import android.view.View;

import app.util.CommonUtils;

public final class ExpressListCloseListener implements View.OnClickListener {
    public final ExpressListActivity activity;
    public ExpressListCloseListener(ExpressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.hideKeyboard(activity);
        activity.finish();
    }
}
