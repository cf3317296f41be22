package com.eldetra.app.jf.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class PullToRefreshLineGridView extends android.widget.LinearLayout {
    public PullToRefreshLineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
