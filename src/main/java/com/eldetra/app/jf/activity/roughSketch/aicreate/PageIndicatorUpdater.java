/*
 * Writes a position label into the minus view. The label is the 1-based current page of
 * bottomView, a slash, the media list size, and usually the second value of the current Pair.
 * Modes 0 and 1 always add that suffix. Other modes drop it on the /prompt/replace and
 * /prompt/video server paths.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate;


import androidx.viewpager2.widget.ViewPager2;

// 更新页码指示文字；mode 为 0、1 时总带上当前条目的文字
public final class PageIndicatorUpdater implements Runnable {
    public final int mode;
    public final AiImageCreateActivity activity;

    public PageIndicatorUpdater(AiImageCreateActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        AiImageCreateActivity a = activity;
        switch (mode) {
            case 0:
            case 1:
                // With page index 1 of 4 items and second value "x", the text is "2/4x"; the
                // current index must be below the list size, or get throws.
                a.getBinding().minus.setText((((ViewPager2) a.getBinding().bottomView).getCurrentItem() + 1) + "/" + a.getMediaItems().size() + ((kotlin.Pair) a.getMediaItems().get(((ViewPager2) a.getBinding().bottomView).getCurrentItem())).getSecond());
                return;
            default:
                if (AiCreateHelper.isServerPath(a, "/prompt/replace") || AiCreateHelper.isServerPath(a, "/prompt/video")) {
                    a.getBinding().minus.setText((((ViewPager2) a.getBinding().bottomView).getCurrentItem() + 1) + "/" + a.getMediaItems().size());
                } else {
                    a.getBinding().minus.setText((((ViewPager2) a.getBinding().bottomView).getCurrentItem() + 1) + "/" + a.getMediaItems().size() + ((kotlin.Pair) a.getMediaItems().get(((ViewPager2) a.getBinding().bottomView).getCurrentItem())).getSecond());
                }
                return;
        }
    }
}
