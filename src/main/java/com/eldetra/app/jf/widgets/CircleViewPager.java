/*
 * Wraps the caller's PagerAdapter in a LoopPagerAdapter and translates page indices both ways:
 * caller positions are shifted up by one going in and mapped back through getRealPosition coming
 * out. Touches pause and resume an auto-scroll timer, which runs as message 0 on a MessageHandler.
 * onMeasure sizes the pager to its tallest child. ViewPager's page-change listener slot is taken
 * at construction by an internal LoopPageChangeListener, so a listener set by the caller is only
 * stored in a field.
 */
package com.eldetra.app.jf.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.MessageHandler;

import java.lang.reflect.Field;

public class CircleViewPager extends ViewPager {

    /**
     * Created in initScroller, which both constructors call, so it is set once construction
     * returns.
     */
    public MessageHandler handler;

    public long interval = 4000;

    public int direction = 1;

    public boolean stopScrollWhenTouch = true;

    public int slideBorderMode = 0;

    public LoopPagerAdapter loopAdapter;

    public OnPageChangeListener onPageChangeListener;

    public boolean borderAnimation = true;

    public double autoScrollFactor = 1.0d;

    public double swipeScrollFactor = 1.0d;

    public boolean isAutoScroll = false;

    public boolean isStopByTouch = false;

    /**
     * Stays null if the reflective swap in initScroller fails, and the pager then keeps
     * ViewPager's own scroller.
     */
    public ScaledScroller scroller = null;
    /**
     * Kept on the view so setAdapter can copy it into every new LoopPagerAdapter.
     */
    public boolean boundaryCaching = false;

    public CircleViewPager(Context context) {
        super(context);
        // Registered through super because this class's own setOnPageChangeListener only stores
        // the listener in a field and never hands it to ViewPager.
        super.setOnPageChangeListener(new LoopPageChangeListener(this, 1));
        initScroller();
    }

    public CircleViewPager(Context context, AttributeSet attachs) {
        super(context, attachs);
        super.setOnPageChangeListener(new LoopPageChangeListener(this, 1));
        initScroller();
    }

    /**
     * Returns the raw ViewPager index before getRealPosition maps it, unlike getCurrentItem.
     */
    public static int getRealCurrentItem(CircleViewPager viewPager) {
        return viewPager.getSuperCurrentItem();
    }

    public final void initScroller() {
        this.handler = new MessageHandler(this, 0x7);
        try {
            // Swap ViewPager's private scroller for one whose duration can be scaled
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            Field field2 = ViewPager.class.getDeclaredField("sInterpolator");
            field2.setAccessible(true);
            // The interpolator is a static field, hence the null receiver, so the replacement
            // scroller is built with ViewPager's own curve.
            this.scroller = new ScaledScroller(getContext(), (Interpolator) field2.get(null));
            field.set(this, this.scroller);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final void onMeasure(int widthMeasureSpec, int i2) {
        int maxHeight;
        int tallest = 0;
        int childIndex = 0;
        while (true) {
            maxHeight = tallest;
            if (childIndex >= getChildCount()) {
                break;
            }
            View childAt = getChildAt(childIndex);
            // Each child is measured with an unspecified height so it reports its natural height
            // rather than one capped by the pager.
            childAt.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int measuredHeight = childAt.getMeasuredHeight();
            if (measuredHeight <= maxHeight) {
                measuredHeight = maxHeight;
            }
            tallest = measuredHeight;
            childIndex++;
        }
        // The tallest child becomes an exact height: children of 120, 300 and 200 px give a 300 px
        // pager, and with no children the height is 0.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
    }

    public int getDirection() {
        return this.direction == 0 ? 0 : 1;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setCycle(boolean cycle) {
    }

    public long getInterval() {
        return this.interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setSlideBorderMode(int slideBorderMode) {
        this.slideBorderMode = slideBorderMode;
    }

    public int getSlideBorderMode() {
        return this.slideBorderMode;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    public void setBorderAnimation(boolean borderAnimation) {
        this.borderAnimation = borderAnimation;
    }

    public void setAutoScrollDurationFactor(double factor) {
        this.autoScrollFactor = factor;
    }

    public void setSwipeScrollDurationFactor(double factor) {
        this.swipeScrollFactor = factor;
    }

    public void setBoundaryCaching(boolean caching) {
        this.boundaryCaching = caching;
        if (this.loopAdapter != null) {
            this.loopAdapter.boundaryCaching = caching;
        }
    }

    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        if (this.stopScrollWhenTouch) {
            // Action 0 is ACTION_DOWN. A running auto-scroll is paused and its pending timer
            // message dropped, and isStopByTouch records that a touch caused the pause.
            if (actionMasked == 0 && this.isAutoScroll) {
                this.isStopByTouch = true;
                this.isAutoScroll = false;
                this.handler.removeMessages(0);
            } else if (motionEvent.getAction() == 1 && this.isStopByTouch) {
                // On ACTION_UP after a touch-caused pause, message 0 is rescheduled one full
                // interval later, with any queued copy cleared first so only one stays pending.
                this.isAutoScroll = true;
                long delay = this.interval;
                this.handler.removeMessages(0);
                this.handler.sendEmptyMessageDelayed(0, delay);
            }
        }
        // The event is always passed on, so swipes work whether or not auto-scroll is paused.
        return super.dispatchTouchEvent(motionEvent);
    }

    public void setAdapter(PagerAdapter pagerAdapter) {
        this.loopAdapter = new LoopPagerAdapter(pagerAdapter);
        this.loopAdapter.boundaryCaching = this.boundaryCaching;
        super.setAdapter(this.loopAdapter);
        // Jumps without animation to caller position 0, which setCurrentItem turns into wrapped
        // index 1.
        setCurrentItem(0, false);
    }

    public PagerAdapter getAdapter() {
        // Hands back the caller's adapter, not the wrapper, and null before any adapter is set.
        return this.loopAdapter != null ? this.loopAdapter.realAdapter : this.loopAdapter;
    }

    public int getCurrentItem() {
        return this.loopAdapter != null ? this.loopAdapter.getRealPosition(super.getCurrentItem()) : 0;
    }

    public void setCurrentItem(int item) {
        // Compares against the caller-facing index, so asking for the page already shown does
        // nothing.
        if (getCurrentItem() != item) {
            setCurrentItem(item, true);
        }
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        // A single-page adapter ignores the call. Otherwise caller index i becomes wrapped index i
        // + 1, so 2 becomes 3.
        if (this.loopAdapter.getCount() != 1) {
            super.setCurrentItem(item + 1, smoothScroll);
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    private int getSuperCurrentItem() {
        return super.getCurrentItem();
    }

}
