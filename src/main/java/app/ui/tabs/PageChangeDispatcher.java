/*
 * Relays ViewPager2 page events to a tab layout so the tab strip follows the pager. In mode 0 each
 * event is handed to the JYTabLayout's own onPageChangeCallback when one is set, and
 * onPageSelected also moves the layout's selection first. Any other mode drops scroll and
 * selection events and passes scroll-state changes to the base class.
 */
package app.ui.tabs;

import androidx.viewpager2.widget.ViewPager2;

import com.eldetra.app.jf.main.widgets.tablayout.JYTabLayout;

// Page change callback whose behaviour depends on mode; target is the object the events are forwarded to.
public final class PageChangeDispatcher extends ViewPager2.OnPageChangeCallback {
    public final int mode;
    public final Object target;

    /**
     * Mode 0 forwards to a JYTabLayout target; a target of another type throws ClassCastException
     * on the first event. Other modes ignore the events.
     */
    public PageChangeDispatcher(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        switch (this.mode) {
            case 0:
                JYTabLayout tabLayout = (JYTabLayout) this.target;
                // The layout's callback is read on every event, so one assigned or cleared later
                // still takes effect; a null callback just ends the event.
                ViewPager2.OnPageChangeCallback tabCallback = tabLayout.onPageChangeCallback;
                if (tabCallback != null) {
                    tabCallback.onPageScrollStateChanged(i);
                    return;
                }
                return;
            default:
                super.onPageScrollStateChanged(i);
                return;
        }
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
        switch (this.mode) {
            case 0:
                // Same lookup as for scroll-state changes, with the position, offset fraction and
                // pixel offset passed through unchanged.
                ViewPager2.OnPageChangeCallback tabCallback = ((JYTabLayout) this.target).onPageChangeCallback;
                if (tabCallback != null) {
                    tabCallback.onPageScrolled(i, f, i2);
                    return;
                }
                return;
            default:
                return;
        }
    }

    private final void scrollSettle(float f, int i, int i2) {
    }

    private final void scrollStep(float f, int i, int i2) {
    }

    @Override
    public final void onPageSelected(int position) {
        switch (this.mode) {
            case 0:
                JYTabLayout tabLayout = (JYTabLayout) this.target;
                // Selection is applied to the layout before its callback runs, so that callback
                // already sees the new tab selected.
                tabLayout.setCurrentItem(position);
                ViewPager2.OnPageChangeCallback tabCallback = tabLayout.onPageChangeCallback;
                if (tabCallback != null) {
                    tabCallback.onPageSelected(position);
                    return;
                }
                return;
        }
    }
}
