package com.eldetra.app.jf.widgets.flow;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;

import com.eldetra.app.jf.R;

/**
 * FlowTagLayout whose spacing, line gravity, line count and tag count come from its attributes
 * (ftl_childHorizontalSpacing, ftl_childVerticalSpacing, android:gravity, android:maxLines,
 * ftl_maxNumber).
 */
public class FlowTagLayout2 extends FlowTagLayout {
    public FlowTagLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FlowTagLayout2);
        gravity = ta.getInt(R.styleable.FlowTagLayout2_android_gravity, Gravity.START);
        maxLines = ta.getInt(R.styleable.FlowTagLayout2_android_maxLines, Integer.MAX_VALUE);
        horizontalSpacing = ta.getDimensionPixelSize(R.styleable.FlowTagLayout2_ftl_childHorizontalSpacing, 0);
        verticalSpacing = ta.getDimensionPixelSize(R.styleable.FlowTagLayout2_ftl_childVerticalSpacing, 0);
        maxNumber = ta.getInt(R.styleable.FlowTagLayout2_ftl_maxNumber, Integer.MAX_VALUE);
        ta.recycle();
    }
}
