package com.eldetra.app.jf.widgets.marqueen;

import android.content.Context;
import android.util.AttributeSet;

public class MarqueeView extends android.widget.ViewFlipper {
    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
