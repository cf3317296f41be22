package com.eldetra.app.jf.activity.order.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.style.ImageSpan;

/**
 * A bitmap placed inline in styled text. alignment takes the DynamicDrawableSpan values (0 bottom,
 * 1 baseline, 2 centre).
 */
public class BitmapSpanImage extends ImageSpan {
    public int alignment;

    public BitmapSpanImage(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    @Override
    public int getVerticalAlignment() {
        return alignment;
    }
}
