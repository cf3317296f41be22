/*
 * Keeps a looping banner ViewPager in step with its indicator and auto-scroll ticks, treating
 * adapter positions 0 and count-1 as padding around the real pages. Each selection posts a
 * LoopPageJumpTask that later moves the pager off a padding page, and reports the real page to the
 * indicator. startAutoScroll restarts the handler's message-0 countdown. pager must already have
 * an adapter before either method runs.
 */
package app.banner;

import android.os.Handler;

import androidx.viewpager.widget.ViewPager;

import app.scroll.AutoScrollHandler;

import com.eldetra.app.jf.widgets.Adapter.PagerIndicator;
import com.xiaomi.push.G0_2;

public final class BannerPageListener implements ViewPager.OnPageChangeListener {
    public long interval;
    public int currentPage;
    public AutoScrollHandler handler;
    public G0_2 pushHelper;
    public ViewPager pager;
    public PagerIndicator indicator;
    public boolean autoPlay;

    /**
     * Removing message 0 first means repeated calls restart the countdown instead of queueing
     * extra ticks.
     */
    public final void startAutoScroll() {
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeMessages(0);
            if (autoPlay) {
                // A pager with zero or one page gets no tick.
                if (pager.getAdapter().getCount() > 1) {
                    this.handler.sendEmptyMessageDelayed(0, interval);
                }
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        PagerIndicator indicator = this.indicator;
        if (indicator != null) {
            ViewPager viewPager = this.pager;
            if (position == 0) {
                if (viewPager.getAdapter().getCount() != 1) {
                    viewPager.getAdapter().getCount();
                }
            } else if (position != viewPager.getAdapter().getCount() - 1) {
                indicator.getClass();
            }
        }
    }

    @Override
    public final void onPageSelected(int position) {
        LoopPageJumpTask task = new LoopPageJumpTask(this, position, 0);
        ViewPager viewPager = pager;
        viewPager.postDelayed(task, 160);
        PagerIndicator indicator = this.indicator;
        // Padding pages are not reported; position p maps to indicator index p-1, so with a count
        // of 5, position 3 becomes index 2.
        if (indicator != null && position != 0 && position != viewPager.getAdapter().getCount() - 1) {
            indicator.onPageSelected(position - 1);
        }
    }
}
