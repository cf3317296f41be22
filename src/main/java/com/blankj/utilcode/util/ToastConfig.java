package com.blankj.utilcode.util;

import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

import app.executor.TaskRunner;

/**
 * The app's toast settings (gravity, background, text colour, length, icons) and the calls that
 * show a toast with them; the toast itself is built by TaskRunner on the main thread.
 */
public final class ToastConfig {

    /** The shared settings used by the short forms showLong and showShort. */
    public static final ToastConfig DEFAULT = new ToastConfig();

    /** The toast on screen now, if any. */
    public static WeakReference current;

    /** Gravity, -1 for the system default. */
    public int gravity = -1;
    /** Background resource, -1 for none. */
    public int bgResource = -1;
    /** Text colour, -16777217 for the default. */
    public int textColor = -16777217;
    /** Long duration. */
    public boolean isLong;
    /** Left, top, right and bottom icons. */
    public final Drawable[] icons = new Drawable[4];

    /** Shows text for duration (0 short, 1 long) with config. */
    public static void show(CharSequence text, int duration, ToastConfig config) {
        ThreadUtils.runOnUiThread(new TaskRunner(duration, config, text, 5));
    }

    public static void showLong(CharSequence text) {
        show(text, 1, DEFAULT);
    }

    public static void showShort(CharSequence text) {
        show(text, 0, DEFAULT);
    }
}
