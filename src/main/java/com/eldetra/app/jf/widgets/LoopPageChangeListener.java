/*
 * Adapts page-change events from a looping pager so that the client listener receives real page
 * positions instead of wrapper-adapter positions. One class serves two pager types: loopType 0
 * casts the pager to AutoLoopViewPager and uses its wrappedAdapter and pageChangeListener, and any
 * other value casts it to CircleViewPager and uses loopAdapter and onPageChangeListener. In each
 * callback the wrapper maps the pager position to a real one. When the pager rests on the first or
 * last wrapper position, it is moved to the real position without animation. The event is then
 * forwarded. lastOffset and lastPosition carry state between successive callbacks.
 */
package com.eldetra.app.jf.widgets;

import androidx.viewpager.widget.ViewPager;

public final class LoopPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * Picks the pager type for every callback, with 0 meaning AutoLoopViewPager and anything else
     * meaning CircleViewPager; the casts fail if this does not match the pager passed in.
     */
    public final int loopType;
    public final ViewPager pager;
    /**
     * Offset seen by the previous onPageScrolled call; starting at -1 means the first call can
     * never count as settled.
     */
    public float lastOffset = -1.0F;
    /**
     * Last real position forwarded by onPageSelected, stored as a float; starting at -1 means the
     * first selection is always forwarded, whatever its index.
     */
    public float lastPosition = -1.0F;

    public LoopPageChangeListener(ViewPager pager, int loopType) {
        this.loopType = loopType;
        this.pager = pager;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        switch (this.loopType) {
            case 0: {
                AutoLoopViewPager vp = (AutoLoopViewPager) this.pager;
                LoopPagerAdapter wrapper = vp.wrappedAdapter;
                if (wrapper != null) {
                    int realPosition = wrapper.getRealPosition(position);
                    // Two consecutive zero offsets on the first or last wrapper position mean the
                    // pager has come to rest on a boundary page, so it is moved to realPosition
                    // with setCurrentItem without animation.
                    if ((double) positionOffset == 0.0d && (double) this.lastOffset == 0.0d && (position == 0 || position == vp.wrappedAdapter.getCount() - 1)) {
                        vp.setCurrentItem(realPosition, false);
                    }
                    position = realPosition;
                }

                // Stored before forwarding so that the next call compares against it, whether or
                // not a wrapper exists.
                this.lastOffset = positionOffset;
                if (vp.pageChangeListener != null) {
                    // On the last real page, an offset past one half is reported as page 0, so the
                    // listener sees the scroll as moving onto the first page; e.g. with 4 real
                    // pages, position 3 and offset 0.7 report (0, 0.7, pixels), while offset 0.3
                    // reports position 3 unchanged.
                    if (position != vp.wrappedAdapter.realAdapter.getCount() - 1) {
                        vp.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    } else if ((double) positionOffset > 0.5) {
                        vp.pageChangeListener.onPageScrolled(0, positionOffset, positionOffsetPixels);
                    } else {
                        vp.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                }

                return;
            }
            default: {
                CircleViewPager vp = (CircleViewPager) this.pager;
                LoopPagerAdapter wrapper = vp.loopAdapter;
                if (wrapper != null) {
                    int realPosition = wrapper.getRealPosition(position);
                    if ((double) positionOffset == 0.0d && (double) this.lastOffset == 0.0d && (position == 0 || position == vp.loopAdapter.getCount() - 1)) {
                        vp.setCurrentItem(realPosition, false);
                    }
                    position = realPosition;
                }

                this.lastOffset = positionOffset;
                if (vp.onPageChangeListener != null) {
                    // Same split as the loopType 0 branch, except that both last-page cases report
                    // zero offset and pixels: with 4 real pages, position 3 and offset 0.7 give
                    // (0, 0, 0), and offset 0.3 gives (3, 0, 0).
                    if (position != vp.loopAdapter.realAdapter.getCount() - 1) {
                        vp.onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    } else if ((double) positionOffset > 0.5) {
                        vp.onPageChangeListener.onPageScrolled(0, 0.0F, 0);
                    } else {
                        vp.onPageChangeListener.onPageScrolled(position, 0.0F, 0);
                    }
                }

                return;
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        switch (this.loopType) {
            case 0: {
                AutoLoopViewPager vp = (AutoLoopViewPager) this.pager;
                if (vp.wrappedAdapter != null) {
                    int current = AutoLoopViewPager.getRealCurrentItem(vp);
                    int pos = vp.wrappedAdapter.getRealPosition(current);
                    // Once idle on a boundary copy, jump to the matching real page
                    if (state == 0 && (current == 0 || current == vp.wrappedAdapter.getCount() - 1)) {
                        vp.setCurrentItem(pos, false);
                    }
                }

                // Forwarded after any boundary jump, so the client's listener runs with the pager
                // already moved.
                if (vp.pageChangeListener != null) {
                    vp.pageChangeListener.onPageScrollStateChanged(state);
                }

                return;
            }
            default: {
                CircleViewPager vp = (CircleViewPager) this.pager;
                if (vp.loopAdapter != null) {
                    int current = CircleViewPager.getRealCurrentItem(vp);
                    int pos = vp.loopAdapter.getRealPosition(current);
                    // Once idle on a boundary copy, jump to the matching real page
                    if (state == 0 && (current == 0 || current == vp.loopAdapter.getCount() - 1)) {
                        vp.setCurrentItem(pos, false);
                    }
                }

                if (vp.onPageChangeListener != null) {
                    vp.onPageChangeListener.onPageScrollStateChanged(state);
                }

                return;
            }
        }
    }

    @Override
    public final void onPageSelected(int position) {
        int pos;
        switch (this.loopType) {
            case 0: {
                AutoLoopViewPager vp = (AutoLoopViewPager) this.pager;
                pos = vp.wrappedAdapter.getRealPosition(position);
                // A boundary copy and its real page map to the same real position, so selecting
                // both in turn forwards only one onPageSelected.
                if (this.lastPosition != (float) pos) {
                    this.lastPosition = (float) pos;
                    if (vp.pageChangeListener != null) {
                        vp.pageChangeListener.onPageSelected(pos);
                    }
                }

                return;
            }
            default: {
                CircleViewPager vp = (CircleViewPager) this.pager;
                pos = vp.loopAdapter.getRealPosition(position);
                if (this.lastPosition != (float) pos) {
                    this.lastPosition = (float) pos;
                    if (vp.onPageChangeListener != null) {
                        vp.onPageChangeListener.onPageSelected(pos);
                    }
                }

            }
        }
    }
}
