/*
 * Applies each animation frame to the target according to mode: it scrolls a TabLayout, redraws a
 * View or scales a TextView.
 */
package refresh.animation;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;


/**
 * Forwards {@link ValueAnimator} updates to the target selected by the mode.
 */
public final class MultiTargetUpdateListener
        implements ValueAnimator.AnimatorUpdateListener
{
    public final int mode;
    public final Object target;
    public MultiTargetUpdateListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator)
    {
        // The animated value must match the mode. Mode 2 expects Integer, while 6 expects Float.
        switch(this.mode)
        {
            // The animated integer becomes the horizontal scroll offset; y stays 0.
            case 2:
                ((TabLayout) this.target).scrollTo(((Integer) animator.getAnimatedValue()).intValue(), 0);
                break;
            // Only forces a redraw each frame; the animated value is not read.
            case 3:
                ((View) this.target).invalidate();
                break;
            case 5:
                ((Float) animator.getAnimatedValue("progress")).floatValue();
                break;
            // The same value goes to both axes so the text scales uniformly, with 1.0 as natural
            // size. Modes without a case, including 4, do nothing.
            case 6: {
                float scale = ((Float) animator.getAnimatedValue()).floatValue();
                TextView textView = (TextView) this.target;
                textView.setScaleX(scale);
                textView.setScaleY(scale);
                break;
            }
        }
    }

}
