package com.evvevik.app.framework.widgets;

import android.content.Context;
import android.util.AttributeSet;

public abstract class FlowLayout extends android.view.ViewGroup {
    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
