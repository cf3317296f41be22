package com.eldetra.app.jf.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class SlidingTabLayoutLocal extends android.widget.HorizontalScrollView {
    public SlidingTabLayoutLocal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
