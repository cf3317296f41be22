/*
 * RelativeLayout that adds the custom state_click drawable state while layoutClick is true, so
 * state-list backgrounds can react to it. setLayoutClick changes the flag and calls
 * refreshDrawableState, which calls back into onCreateDrawableState.
 */
package com.eldetra.app.jf.activity.account.security.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.eldetra.app.jf.R;

public class RelativeStateLayout extends RelativeLayout {


    public static final int[] clickStateSet = new int[]{R.attr.state_click};
    public boolean layoutClick = false;

    public RelativeStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {

        if (layoutClick) {
            // One extra slot is reserved for the merged state_click entry.
            final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
            View.mergeDrawableStates(drawableState, clickStateSet);
            return drawableState;
        } else {
            return super.onCreateDrawableState(extraSpace);
        }

    }

    public void setLayoutClick(boolean layoutClick) {

        // Setting the same value again skips the refresh.
        if (this.layoutClick != layoutClick) {
            this.layoutClick = layoutClick;
            refreshDrawableState();
        }

    }
}
