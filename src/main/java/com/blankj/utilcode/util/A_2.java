package com.blankj.utilcode.util;

import android.view.View;
import android.widget.Toast;

/**
 * A toast on screen: the platform Toast, the settings it was made with and its view.
 */
public abstract class A_2 {

    public final Toast a;
    public final E_2 b;
    public View c;

    protected A_2(E_2 config) {
        this.b = config;
        this.a = new Toast(Utils.getApp());
    }

    /** Takes the toast off the screen. */
    public void a() {
        a.cancel();
    }

    /** Applies the settings' gravity once the view is in place. */
    public void c() {
        if (b.a != -1) {
            a.setGravity(b.a, 0, 0);
        }
    }

    /** Shows the toast for duration (0 short, 1 long). */
    public void d(int duration) {
        a.setDuration(duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        a.show();
    }
}
