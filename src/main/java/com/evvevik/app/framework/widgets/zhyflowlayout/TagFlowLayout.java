package com.evvevik.app.framework.widgets.zhyflowlayout;

import android.content.Context;
import android.util.AttributeSet;

public class TagFlowLayout extends com.evvevik.app.framework.widgets.zhyflowlayout.FlowLayout {
    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
