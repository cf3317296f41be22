/*
 * Runs on the pager's message queue after BannerPageListener.onPageSelected posts it. Mode 0 moves
 * the pager off a padding page to the matching real page; any other mode sets the given position
 * directly; both jumps are without animation.
 */
package app.banner;

import androidx.viewpager.widget.ViewPager;

public final class LoopPageJumpTask implements Runnable {
    public final BannerPageListener owner;
    public final int position;
    public final int mode;

    public LoopPageJumpTask(BannerPageListener owner, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.position = position;
    }

    // Moves from the padding pages at either end of the looping pager to the matching real page.
    private void jumpToRealPosition(BannerPageListener listener, int position) {
        ViewPager pager = listener.pager;
        int currentItem = position;
        int itemCount;
        try {
            // If reading the adapter count throws, for example with no adapter set, the task
            // silently does nothing.
            itemCount = pager.getAdapter().getCount();
        } catch (Exception e) {
            return;
        }
        int max = itemCount - 1;
        try {
            if (currentItem == 0) {
                // With a count of 5, position 0 goes to page 3 and position 4 goes to page 1; with
                // a count of 1, position 0 stays at 0; middle positions are left alone.
                int targetIndex = (max != 0) ? max - 1 : 0;
                pager.setCurrentItem(targetIndex, false);
            } else if (currentItem == max) {
                pager.setCurrentItem(1, false);
            }
        } catch (Exception e2) {
            // ignore
        }
    }

    private void resumeScroll(BannerPageListener listener, int position) {
        listener.pager.setCurrentItem(position, false);
    }

    @Override
    public final void run() {
        int mode = this.mode;
        switch (mode) {
            case 0:
                jumpToRealPosition(owner, position);
                break;
            default:
                resumeScroll(owner, position);
                break;
        }
    }
}
