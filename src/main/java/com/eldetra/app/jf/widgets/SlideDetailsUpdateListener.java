/*
 * On each animation frame, stores the animated float in SlideDetailsLayout.slideOffset and
 * requests a layout pass, so the layout is laid out again with the new offset. The animator must
 * produce Float values, or the cast fails.
 */
package com.eldetra.app.jf.widgets;

import android.animation.ValueAnimator;

public final class SlideDetailsUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SlideDetailsLayout layout;

    public SlideDetailsUpdateListener(SlideDetailsLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float newHeight = (float) animation.getAnimatedValue();
        this.layout.slideOffset = newHeight;
        this.layout.requestLayout();
    }
}
