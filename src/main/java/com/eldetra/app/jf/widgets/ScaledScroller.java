/*
 * A Scroller that multiplies each five-argument startScroll duration by scaleFactor, truncating to
 * int; e.g. 250 ms with a factor of 2 becomes 500.
 */
package com.eldetra.app.jf.widgets;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class ScaledScroller extends Scroller {
    public double scaleFactor = 1;

    public ScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, (int)(duration * scaleFactor));
    }
}
