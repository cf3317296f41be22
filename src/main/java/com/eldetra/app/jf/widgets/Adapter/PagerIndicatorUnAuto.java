package com.eldetra.app.jf.widgets.Adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Page dots of a banner that does not scroll by itself: one child view per page, and the dot of the
 * selected page is drawn in its selected state.
 */
public class PagerIndicatorUnAuto extends LinearLayout {

    public PagerIndicatorUnAuto(Context context) {
        super(context);
    }

    public PagerIndicatorUnAuto(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Marks the dot of the page just selected. */
    public void onPageSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
