package refresh.animation;

import D7.f_2;

import F5.j_2;

import O.e0_2;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Iterator;
import java.util.WeakHashMap;

/**
 * Forwards {@link ValueAnimator} updates to the target selected by the mode.
 */
public final class MultiTargetUpdateListener
        implements ValueAnimator.AnimatorUpdateListener
{
    /**
     * The mode fixes the expected type of target. A mismatch fails with ClassCastException on the
     * first update.
     */
    public final int mode;
    public final Object target;
    public MultiTargetUpdateListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator)
    {
        // The animated value must match the mode. Modes 0, 1, 2 and 9 expect Integer, while 6, 7,
        // 8 and the default expect Float. Mode 4 uses the fraction instead.
        switch(this.mode)
        {
            case 0:
                ((SmartRefreshLayout) this.target).y0.j((Integer) animator.getAnimatedValue(), false);
                break;
            case 2:
                ((TabLayout) this.target).scrollTo(((Integer) animator.getAnimatedValue()).intValue(), 0);
                break;
            case 1: {
                SmartRefreshLayout layout = ((f_2) this.target).d;
                // Only runs while J0 and t0 are both set, and passes true instead of the false
                // used by mode 0.
                if ((layout.J0 != null) && (layout.t0 != null)) {
                    layout.y0.j(Integer.valueOf(((Integer) animator.getAnimatedValue()).intValue()), true);
                }
                break;
            }
            case 3:
                ((View) this.target).invalidate();
                break;
            case 4: {
                float f = animator.getAnimatedFraction();
                N5.h drawable = (N5.h) this.target;
                // Skips the call when the fraction is unchanged.
                if (drawable.I != f) {
                    drawable.d(f);
                }
                break;
            }
            case 5:
                ((Float) animator.getAnimatedValue("progress")).floatValue();
                break;
            case 6: {
                float f2 = ((Float) animator.getAnimatedValue()).floatValue();
                TextView textView = (TextView) this.target;
                textView.setScaleX(f2);
                textView.setScaleY(f2);
                break;
            }
            case 7: {
                float f1 = ((Float) animator.getAnimatedValue()).floatValue();
                com.google.android.material.slider.d_2 slider = (com.google.android.material.slider.d_2) this.target;
                Iterator iterator = slider.m.iterator();
                while (iterator.hasNext())
                {
                    L5.b_2 label = (L5.b_2) iterator.next();
                    // Every label receives the same fraction for M and N. P comes from h5.a_2.b
                    // with fixed arguments.
                    label.O = 1.2F;
                    label.M = f1;
                    label.N = f1;
                    label.P = h5.a_2.b(0.0F, 1.0F, 0.19F, 1.0F, f1);
                    label.invalidateSelf();
                }
                WeakHashMap map = e0_2.a;
                // One redraw is posted after all labels are updated, not one per label.
                slider.postInvalidateOnAnimation();
                break;
            }
            case 8:
                ((TextInputLayout) this.target).w0.p((Float) animator.getAnimatedValue());
                break;
            case 9:
                ((CollapsingToolbarLayout) this.target).setScrimAlpha(((Integer) animator.getAnimatedValue()).intValue());
                break;
            // Any unlisted mode, including negatives, treats target as a BottomSheetBehavior. Its
            // j may be null.
            default: {
                float f2 = ((Float) animator.getAnimatedValue()).floatValue();
                j_2 shapeDrawable = ((BottomSheetBehavior) this.target).j;
                if (shapeDrawable != null) {
                    shapeDrawable.o(f2);
                }
                break;
            }
        }
    }

}
