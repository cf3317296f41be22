package com.eldetra.app.jf.widgets.flow;

import android.content.Context;
import android.util.AttributeSet;

public abstract class FlowTagLayout2 extends android.view.ViewGroup {
    public FlowTagLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
