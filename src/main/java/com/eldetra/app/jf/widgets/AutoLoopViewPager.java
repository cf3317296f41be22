package com.eldetra.app.jf.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.MessageHandler;

import java.lang.reflect.Field;

/**
 * Banner pager that loops: the adapter is wrapped in LoopPagerAdapter, and while isAutoScroll is
 * set, handler (message 0) moves one page every interval ms. A touch pauses the loop and lifting
 * the finger resumes it. Positions seen by callers and by pageChangeListener are real positions.
 */
public class AutoLoopViewPager extends ViewPager {
    public final MessageHandler handler;
    public long interval = 4000;
    /**
     * 0 moves back, any other value moves forward.
     */
    public int direction = 1;
    public boolean borderAnimation = true;
    public double autoScrollDurationFactor = 1.0d;
    public double swipeScrollDurationFactor = 1.0d;
    public boolean isAutoScroll = false;
    public boolean isStopByTouch = false;
    public boolean stopScrollWhenTouch = true;
    public boolean boundaryCaching = false;
    public ScaledScroller scroller;
    public LoopPagerAdapter wrappedAdapter;
    public OnPageChangeListener pageChangeListener;

    public AutoLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The loop listener goes straight to the base class; the overridden setter only stores the
        // caller's listener, which the loop listener calls with real positions.
        super.setOnPageChangeListener(new LoopPageChangeListener(this, 0));
        handler = new MessageHandler(this, 6);
        try {
            // Swap ViewPager's private scroller for one whose duration can be scaled
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            scroller = new ScaledScroller(getContext(), (Interpolator) interpolator.get(null));
            field.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the base ViewPager's own index, not the mapped one.
     */
    public static int getRealCurrentItem(AutoLoopViewPager viewPager) {
        return viewPager.getSuperCurrentItem();
    }

    private int getSuperCurrentItem() {
        return super.getCurrentItem();
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    /**
     * The pager always loops; the call is accepted for callers that ask for it.
     */
    public void setCycle(boolean cycle) {
    }

    public void setAutoScrollDurationFactor(double factor) {
        this.autoScrollDurationFactor = factor;
    }

    public void setBoundaryCaching(boolean boundaryCaching) {
        this.boundaryCaching = boundaryCaching;
        if (wrappedAdapter != null) {
            wrappedAdapter.boundaryCaching = boundaryCaching;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopScrollWhenTouch) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN && isAutoScroll) {
                isStopByTouch = true;
                isAutoScroll = false;
                handler.removeMessages(0);
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && isStopByTouch) {
                isStopByTouch = false;
                isAutoScroll = true;
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, interval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        wrappedAdapter = adapter == null ? null : new LoopPagerAdapter(adapter);
        if (wrappedAdapter != null) {
            wrappedAdapter.boundaryCaching = boundaryCaching;
        }
        super.setAdapter(wrappedAdapter);
        if (wrappedAdapter != null) {
            setCurrentItem(0, false);
        }
    }

    @Override
    public PagerAdapter getAdapter() {
        return wrappedAdapter != null ? wrappedAdapter.realAdapter : null;
    }

    @Override
    public int getCurrentItem() {
        return wrappedAdapter != null ? wrappedAdapter.getRealPosition(super.getCurrentItem()) : 0;
    }

    @Override
    public void setCurrentItem(int item) {
        if (getCurrentItem() != item) {
            setCurrentItem(item, true);
        }
    }

    /**
     * item is a real position; -1 and the real count land on the boundary copies.
     */
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (wrappedAdapter != null && wrappedAdapter.getCount() > 1) {
            super.setCurrentItem(item + 1, smoothScroll);
        }
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }
}
