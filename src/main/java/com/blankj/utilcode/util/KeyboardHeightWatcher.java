package com.blankj.utilcode.util;

import android.view.ViewTreeObserver;
import android.view.Window;

/**
 * Watches a window's layout and reports each change of the soft keyboard's height.
 */
public final class KeyboardHeightWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    private final Window window;
    /** The last height reported, shared with whoever registered this listener. */
    private final int[] lastHeight;
    private final KeyboardUtils.OnSoftInputChangedListener listener;

    public KeyboardHeightWatcher(Window window, int[] lastHeight, KeyboardUtils.OnSoftInputChangedListener listener) {
        this.window = window;
        this.lastHeight = lastHeight;
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        int height = ScreenMetrics.getDecorViewInvisibleHeight(window);
        if (lastHeight[0] != height) {
            listener.onSoftInputChanged(height);
            lastHeight[0] = height;
        }
    }
}
