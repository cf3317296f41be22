/*
 * Runnable that applies a view position or state when it runs. Type 0 treats the callback as
 * AiHistoryActivity and moves a view of its binding along x to the half of a container that
 * matches the current mode, animated over 200 ms or applied at once. Other types pass the callback
 * as a View, together with the animated flag, to DeviceInfo.a.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate;

import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import io.dcloud.common.adapter.util.DeviceInfo;

public final class ToolbarTranslateRunnable implements Runnable {
    public final int type;
    public final KeyEvent.Callback view;
    public final boolean animated;

    public ToolbarTranslateRunnable(KeyEvent.Callback callback, boolean animated, int type) {
        this.type = type;
        this.view = callback;
        this.animated = animated;
    }

    @Override
    public final void run() {
        boolean animated = this.animated;
        KeyEvent.Callback callback = this.view;
        switch (this.type) {
            case 0:
                int defaultTab = AiHistoryActivity.DEFAULT_TAB;
                AiHistoryActivity aiHistoryActivity = (AiHistoryActivity) callback;
                Object tabBar = aiHistoryActivity.getBinding().h;
                // getWidth is 0 until the container has been laid out, which would give an offset
                // of minus half the 14 dp width.
                float width = ((FrameLayout) tabBar).getWidth() / 2.0f;
                float indicatorWidth = com.blankj.utilcode.util.SizeUtils.dp2px(14.0F);
                // Center the indicator under the selected half of the tab bar
                float offset = width * (aiHistoryActivity.videoMode ? 1.5f : 0.5f) - (indicatorWidth / 2.0f);
                Object binding = aiHistoryActivity.getBinding().d;
                // With a width of 400 px and 14 dp equal to 42 px, video mode gives 200 × 1.5 − 21
                // = 279 px, and the other mode gives 200 × 0.5 − 21 = 79 px.
                if (animated) {
                    ((View) binding).animate().translationX(offset).setDuration(200L).start();
                    break;
                } else {
                    ((View) binding).setTranslationX(offset);
                    break;
                }
            default:
                DeviceInfo.a((View) callback, animated);
                break;
        }
    }
}
