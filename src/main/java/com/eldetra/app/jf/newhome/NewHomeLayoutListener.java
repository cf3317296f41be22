/*
 * Waits for a layout pass in which the view has a nonzero width. It then stores in
 * fragment.bannerPosition the display width minus the view's right edge plus half the view's
 * width, and unregisters itself.
 */
package com.eldetra.app.jf.newhome;

import android.view.View;
import android.view.ViewTreeObserver;

public final class NewHomeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final NewHomeFragment fragment;

    public NewHomeLayoutListener(View view2, NewHomeFragment fragment) {
        this.view = view2;
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        View view = this.view;
        // Passes with width 0 are skipped and the listener stays registered. Example: widthPixels
        // 1080, right 1000, width 200 gives 80 + 100 = 180.
        if (view.getWidth() > 0) {
            NewHomeFragment fragment = this.fragment;
            int width = fragment.getResources().getDisplayMetrics().widthPixels - view.getRight();
            int width2 = view.getWidth();
            fragment.bannerPosition = (width2 / 2) + width;
            // Removed only after a real measurement, so the value is computed once.
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
