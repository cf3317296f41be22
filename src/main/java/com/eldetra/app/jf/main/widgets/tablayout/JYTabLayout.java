package com.eldetra.app.jf.main.widgets.tablayout;

import android.content.Context;
import android.util.AttributeSet;

public class JYTabLayout extends android.widget.FrameLayout {
    public JYTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
