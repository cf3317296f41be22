package com.eldetra.app.jf.widgets.banner;

import android.content.Context;
import android.util.AttributeSet;

public class BannerLayout extends android.widget.FrameLayout {
    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
