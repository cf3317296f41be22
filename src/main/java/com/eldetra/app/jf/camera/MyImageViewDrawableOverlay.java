package com.eldetra.app.jf.camera;

import android.content.Context;
import android.util.AttributeSet;

public class MyImageViewDrawableOverlay extends androidx.appcompat.widget.AppCompatImageView {
    public MyImageViewDrawableOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
