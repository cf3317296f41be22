package com.blankj.utilcode.util;

import android.view.View;
import android.widget.Toast;

/**
 * A toast on screen: the platform Toast, the settings it was made with and its view.
 */
public abstract class BaseToast {

    public final Toast toast;
    public final ToastConfig config;
    public View view;

    protected BaseToast(ToastConfig config) {
        this.config = config;
        this.toast = new Toast(Utils.getApp());
    }

    /** Takes the toast off the screen. */
    public void cancel() {
        toast.cancel();
    }

    /** Applies the settings' gravity once the view is in place. */
    public void applyGravity() {
        if (config.gravity != -1) {
            toast.setGravity(config.gravity, 0, 0);
        }
    }

    /** Shows the toast for duration (0 short, 1 long). */
    public void show(int duration) {
        toast.setDuration(duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
    }
}
