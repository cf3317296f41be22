/*
 * Scrolls a FingerDragHelper on each animation frame, turning the animated float into a negated
 * vertical scroll so that a positive value moves the content down. Modes 0 and 1 scroll every
 * frame. Other modes also store the value in dragOffset, but only while the helper's animating
 * flag is set.
 */
package app.imageview.drag;

import android.animation.ValueAnimator;

import com.eldetra.app.jf.tools.checkbigimage.view.helper.FingerDragHelper;

import io.dcloud.nineoldandroids.view.ViewHelper;

public final class ScrollAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final FingerDragHelper helper;
    public final int mode;

    public ScrollAnimatorListener(FingerDragHelper helper, int mode) {
        
        super();
        this.mode = mode;
        this.helper = helper;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.mode) {
            case 0:
                // Example: an animated value of 120.7f is truncated to 120 and applied as scrollY
                // -120.
                ViewHelper.setScrollY(this.helper, -((int) ((Float)animation.getAnimatedValue()).floatValue()));
                return;
            case 1:
                ViewHelper.setScrollY(this.helper, -((int) ((Float)animation.getAnimatedValue()).floatValue()));
                return;
            default:
                // When animating is false, the frame is dropped and neither dragOffset nor the
                // scroll changes.
                if (this.helper.animating) {
                    this.helper.dragOffset = (Float)animation.getAnimatedValue();
                    ViewHelper.setScrollY(this.helper, -((int)this.helper.dragOffset));
                    return;
                }
        }
    }
}
