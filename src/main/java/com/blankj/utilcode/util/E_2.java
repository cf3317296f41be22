package com.blankj.utilcode.util;

import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

import app.executor.TaskRunner;

/**
 * The app's toast settings (gravity, background, text colour, length, icons) and the calls that
 * show a toast with them; the toast itself is built by TaskRunner on the main thread.
 */
public final class E_2 {

    /** The shared settings used by the short forms b and c. */
    public static final E_2 f = new E_2();

    /** The toast on screen now, if any. */
    public static WeakReference g;

    /** Gravity, -1 for the system default. */
    public int a = -1;
    /** Background resource, -1 for none. */
    public int b = -1;
    /** Text colour, -16777217 for the default. */
    public int c = -16777217;
    /** Long duration. */
    public boolean d;
    /** Left, top, right and bottom icons. */
    public final Drawable[] e = new Drawable[4];

    /** Shows text for duration (0 short, 1 long) with config. */
    public static void a(CharSequence text, int duration, E_2 config) {
        ThreadUtils.runOnUiThread(new TaskRunner(duration, config, text, 5));
    }

    public static void b(CharSequence text) {
        a(text, 1, f);
    }

    public static void c(CharSequence text) {
        a(text, 0, f);
    }
}
