/*
 * Does for UnAutoBannerPageListener what LoopPageJumpTask does for BannerPageListener: posted from
 * onPageSelected, mode 0 maps a padding page to its real page and any other mode sets the given
 * position, both without animation.
 */
package app.banner;

import androidx.viewpager.widget.ViewPager;

public final class PagerJumpTask implements Runnable {
    public final int mode;
    public final int position;
    public final UnAutoBannerPageListener owner;

    public PagerJumpTask(UnAutoBannerPageListener owner, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.position = position;
    }

    // Moves from the padding pages at either end of the looping pager to the matching real page.
    private void jumpToRealPosition(UnAutoBannerPageListener unAutoBannerPageListener, int position) {
        ViewPager viewPager = unAutoBannerPageListener.pager;
        int currentItem = position;
        int count = 0;
        try {
            // Any exception while reading the count, such as a missing adapter, ends the task with
            // no change.
            count = viewPager.getAdapter().getCount();
        } catch (Exception e) {
            return;
        }
        int lastIndex = count - 1;
        try {
            if (currentItem == 0) {
                // lastIndex becomes the target: with a count of 6, position 0 moves to page 4;
                // with a count of 1 it stays at 0.
                if (lastIndex == 0) {
                    lastIndex = 0;
                } else {
                    lastIndex--;
                }
                viewPager.setCurrentItem(lastIndex, false);
            } else if (currentItem == lastIndex) {
                // Leaving the trailing padding page lands on page 1, the first real page.
                viewPager.setCurrentItem(1, false);
            }
        } catch (Exception e) {
        }
    }

    private void resumeScroll(UnAutoBannerPageListener unAutoBannerPageListener, int position) {
        unAutoBannerPageListener.pager.setCurrentItem(position, false);
    }

    @Override
    public final void run() {
        int mode = this.mode;
        switch (mode) {
            case 0:
                jumpToRealPosition(owner, position);
                return;
            default:
                resumeScroll(owner, position);
                return;
        }
    }
}
