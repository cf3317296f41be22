package com.evvevik.app.framework.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class LineProgress extends android.view.View {
    public LineProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
