/*
 * Back-press callback whose handler does nothing, so while it is enabled back presses are consumed
 * and ignored.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate;

public final class BackPressCallback extends androidx.activity.OnBackPressedCallback {
    @Override
    public final void handleOnBackPressed() {
    }

    public BackPressCallback(boolean enabled) {
        super(enabled);
    }
}
