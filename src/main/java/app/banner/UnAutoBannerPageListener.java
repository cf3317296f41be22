/*
 * Listens to a looping banner ViewPager whose adapter positions 0 and count-1 are padding pages,
 * driving a PagerIndicatorUnAuto. On each selection it posts a PagerJumpTask that moves off a
 * padding page 160 ms later and reports the real page to the indicator. startAutoScroll restarts
 * the handler's message-0 countdown when autoPlay is set and the adapter has more than one page.
 * Both methods need pager to have an adapter.
 */
package app.banner;

import android.os.Handler;

import androidx.viewpager.widget.ViewPager;

import app.scroll.AutoScrollHandler;

import com.eldetra.app.jf.widgets.Adapter.PagerIndicatorUnAuto;
import com.xiaomi.push.a1_2;

public final class UnAutoBannerPageListener implements ViewPager.OnPageChangeListener {
    public AutoScrollHandler handler;
    /**
     * Delay in ms before the handler receives message 0.
     */
    public long interval;
    public ViewPager pager;
    public int currentPage;
    public PagerIndicatorUnAuto indicator;
    public boolean autoPlay;
    public a1_2 pushTracker;

    public final void startAutoScroll() {
        Handler handler = this.handler;
        if (handler != null) {
            // Clearing pending message 0 first keeps repeated calls from stacking ticks.
            handler.removeMessages(0);
            if (this.autoPlay) {
                if (this.pager.getAdapter().getCount() > 1) {
                    this.handler.sendEmptyMessageDelayed(0, this.interval);
                }
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        PagerIndicatorUnAuto pagerIndicatorUnAuto = this.indicator;
        if (pagerIndicatorUnAuto != null) {
            ViewPager viewPager = this.pager;
            if (position == 0) {
                if (viewPager.getAdapter().getCount() != 1) {
                    viewPager.getAdapter().getCount();
                }
            } else if (position != viewPager.getAdapter().getCount() - 1) {
                pagerIndicatorUnAuto.getClass();
            }
        }
    }

    @Override
    public final void onPageSelected(int position) {
        PagerJumpTask pagerJumpTask = new PagerJumpTask(this, position, 0);
        ViewPager viewPager = this.pager;
        viewPager.postDelayed(pagerJumpTask, 160L);
        PagerIndicatorUnAuto pagerIndicatorUnAuto = this.indicator;
        // Only real pages reach the indicator, shifted down by one: with a count of 4, positions 1
        // and 2 become indices 0 and 1.
        if (pagerIndicatorUnAuto != null && position != 0 && position != viewPager.getAdapter().getCount() - 1) {
            pagerIndicatorUnAuto.onPageSelected(position - 1);
        }
    }
}
