package com.eldetra.app.jf.widgets.flow;

import android.content.Context;
import android.util.AttributeSet;

public abstract class FlowTagLayout extends android.view.ViewGroup {
    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
