package com.blankj.utilcode.util;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * The app's screen measures: the soft keyboard height that KeyboardHeightWatcher reads, and the
 * DisplayMetrics fields that StartupTask keeps.
 */
public final class ScreenMetrics {

    /** The DisplayMetrics fields of the system Resources, found once and kept for later syncs. */
    public static ArrayList<Field> metricsFields;

    /** Bottom inset of the decor view that is not the keyboard (navigation/status bar). */
    private static int decorViewDelta;

    private ScreenMetrics() {
    }

    /** Height of the window's decor view hidden by the soft keyboard, 0 when it is closed. */
    public static int getDecorViewInvisibleHeight(Window window) {
        View decorView = window.getDecorView();
        Rect outRect = new Rect();
        decorView.getWindowVisibleDisplayFrame(outRect);
        int delta = Math.abs(decorView.getBottom() - outRect.bottom);
        Resources res = Resources.getSystem();
        int barId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        int statusId = res.getIdentifier("status_bar_height", "dimen", "android");
        int bars = (barId != 0 ? res.getDimensionPixelSize(barId) : 0)
                + (statusId != 0 ? res.getDimensionPixelSize(statusId) : 0);
        if (delta <= bars) {
            decorViewDelta = delta;
            return 0;
        }
        return delta - decorViewDelta;
    }
}
