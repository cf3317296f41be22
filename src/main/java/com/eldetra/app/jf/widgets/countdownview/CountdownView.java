package com.eldetra.app.jf.widgets.countdownview;

import android.content.Context;
import android.util.AttributeSet;

public class CountdownView extends android.view.View {
    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
