package com.eldetra.app.jf.widgets.banner;

import android.content.Context;
import android.util.AttributeSet;

public class NineOneCommonBanner<T> extends android.widget.FrameLayout {
    public NineOneCommonBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
