/*
 * Click listener for JYLookingShellFabricActivity whose branch picks the action. Branch 0 closes
 * the activity, and any other branch opens JYFabricSendHistory on top of it. Both paths first hide
 * the soft keyboard if it is showing.
 */
package com.eldetra.app.jf.activity.fabric;

import app.util.CommonUtils;

import android.content.Intent;
import android.view.View;

import com.eldetra.app.jf.activity.JYFabricSendHistory;

public final class LookingShellFabricClickListener implements android.view.View.OnClickListener {
    public final int branch;
    public final JYLookingShellFabricActivity activity;

    public LookingShellFabricClickListener(JYLookingShellFabricActivity activity, int branch) {
        this.branch = branch;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        JYLookingShellFabricActivity activity = this.activity;
        int defaultIndex;

        switch (branch) {
            case 0:
                defaultIndex = JYLookingShellFabricActivity.DEFAULT_INDEX;
                if (CommonUtils.isKeyboardShown(activity)) {
                    CommonUtils.hideKeyboard(activity);
                }

                activity.finish();
                return;
            // Any branch other than 0 comes here.
            default:
                defaultIndex = JYLookingShellFabricActivity.DEFAULT_INDEX;
                if (CommonUtils.isKeyboardShown(activity)) {
                    CommonUtils.hideKeyboard(activity);
                }

                // The activity is not finished, so leaving the history screen returns to it.
                activity.startActivity((new Intent(activity, JYFabricSendHistory.class)));
                return;

        }
    }
}
