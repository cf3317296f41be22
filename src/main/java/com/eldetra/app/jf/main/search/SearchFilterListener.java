/*
 * Reacts to the activity's filter drawer. Opening it turns off the activity's back-pressed
 * callback and hides the soft keyboard if it is shown. When the filter list has data, it also
 * clears focus from both price fields and resets the filter view. Closing the drawer turns the
 * callback back on.
 */
package com.eldetra.app.jf.main.search;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import app.util.CommonUtils;

public final class SearchFilterListener extends DrawerLayout.SimpleDrawerListener {
    public final JYSearchResultActivity activity;

    public SearchFilterListener(JYSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View view) {
        this.activity.onBackPressedCallback.setEnabled(false);
        if (CommonUtils.isKeyboardShown(this.activity)) {
            com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(this.activity);
        }
        // These null and size checks skip the focus clearing and reset when the binding, the
        // adapter or its data is missing or empty.
        if (this.activity.binding != null && this.activity.binding.filterView.adapter != null && this.activity.binding.filterView.adapter.getData() != null && this.activity.binding.filterView.adapter.getData().size() > 0) {
            if (this.activity.binding.filterView.minPriceEditText != null) {
                this.activity.binding.filterView.minPriceEditText.clearFocus();
            }
            if (this.activity.binding.filterView.maxPriceEditText != null) {
                this.activity.binding.filterView.maxPriceEditText.clearFocus();
            }
            this.activity.binding.filterView.resetData(false);
        }
    }

    @Override
    public void onDrawerClosed(View view) {
        this.activity.onBackPressedCallback.setEnabled(true);
    }

    /**
     * Drawer state changes need no handling here.
     */
    @Override
    public void onDrawerStateChanged(int newState) {

    }
}
