package com.eldetra.app.jf.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Two panels stacked vertically: the front panel fills the layout and the details panel sits
 * below it. slideOffset moves both up; status 2 means the details panel is switched in.
 */
public class SlideDetailsLayout extends ViewGroup {
    public float slideOffset;
    public int status;

    public SlideDetailsLayout(Context context) {
        super(context);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Slides from one offset to the other over the given time, or at once when not animated. */
    public void animateSwitch(float from, float to, boolean animated, long duration) {
        if (!animated) {
            slideOffset = to;
            requestLayout();
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new SlideDetailsUpdateListener(this));
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = (int) slideOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, top, r - l, top + (b - t));
            top += b - t;
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.scrollOffset = slideOffset;
        state.scrollState = status;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        slideOffset = savedState.scrollOffset;
        status = savedState.scrollState;
        requestLayout();
    }

    public static class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new OwnerStoreProvider();
        public float scrollOffset;
        public int scrollState;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /** The creator reads the fields after the super state. */
        public SavedState(Parcel source) {
            super(source);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeFloat(scrollOffset);
            out.writeInt(scrollState);
        }
    }
}
