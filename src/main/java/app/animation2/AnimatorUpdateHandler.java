/*
 * One listener class serves several kinds of animation target. The constructor fixes an integer
 * kind and a target object. On each frame the listener switches on that kind, casts the target to
 * the matching type, and pushes the animator's current value or fraction into it. Kinds 0 through
 * 6 have their own branches, and any other value falls into the rounded-corner clip branch. The
 * kind and the target's runtime type must therefore agree, or the cast throws ClassCastException.
 */
package app.animation2;

import app.circle.ImageCircleState;

import app.color.ColorUtils;

import app.progress.ProgressState;

import app.animation4.AnimationUtils2;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import androidx.drawerlayout.widget.DrawerLayout;

import com.airbnb.lottie.AsyncUpdates;
import com.airbnb.lottie.LottieDrawable;
import com.facebook.fresco.animation.drawable.animator.AnimatedDrawable2ValueAnimatorHelper;
import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.internal.ViewScaler;
import com.google.android.material.navigation.DrawerScrim;
import com.google.android.material.textfield.DropdownEndIcon;
import com.google.android.material.textfield.EndIcon;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener
{
    /**
     * Chosen once at construction, it selects the branch, and so the type the target is cast to,
     * on every frame.
     */
    public final int kind;
    public final Object target;

    public AnimatorUpdateHandler(final Object target, final int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    @SuppressWarnings("all")
    public final void onAnimationUpdate(final ValueAnimator animation)
    {
        switch(kind)
        {
            case 0:
                // The Fresco helper is asked for a listener on every frame, and that listener
                // handles the update.
                Drawable drawable = (Drawable)target;
                AnimatedDrawable2ValueAnimatorHelper.createAnimatorUpdateListener(drawable).onAnimationUpdate(animation);
                return;
            case 1:
                LottieDrawable lottieDrawable = (LottieDrawable)target;
                // A null K is read as AUTOMATIC. Only ENABLED invalidates the drawable; every
                // other mode takes the else branch, and only when p is set.
                AsyncUpdates asyncUpdates = lottieDrawable.K == null ? AsyncUpdates.AUTOMATIC : lottieDrawable.K;
                if(asyncUpdates == AsyncUpdates.ENABLED) lottieDrawable.invalidateSelf();
                else if(lottieDrawable.p != null) lottieDrawable.p.s(lottieDrawable.c.a());
                return;
            case 2:
                // The colour is computed from the animated fraction rather than the animated
                // value, so the animator's value range does not matter for this kind.
                int scrimColor = ColorUtils.e(0x99000000, AnimationUtils2.c(animation.getAnimatedFraction(), DrawerScrim.ALPHA, 0));
                ((DrawerLayout)target).setScrimColor(scrimColor);
                return;
            case 3:
                // The cast unboxes a Float, so this kind needs an animator that produces float
                // values. An unchanged value skips the invalidate and avoids a redundant redraw.
                float scrimInterpolatorsProgress = (float)animation.getAnimatedValue();
                ProgressState progressState = (ProgressState)target;
                if(progressState.i != scrimInterpolatorsProgress)
                {
                    progressState.i = scrimInterpolatorsProgress;
                    progressState.invalidateSelf();
                }
                return;
            case 4:
                float scaleHolderProgress = (float)animation.getAnimatedValue();
                ViewScaler scaleHolder = (ViewScaler)target;
                scaleHolder.setScale(scaleHolderProgress);
                return;
            case 5:
                // The target must be a DropdownEndIcon, which is then used through its EndIcon type.
                EndIcon delegate = (DropdownEndIcon)target;

                final float alpha = (float)animation.getAnimatedValue();
                delegate.iconView.setAlpha(alpha);
                return;
            case 6:
                ImageCircleState state = (ImageCircleState)target;
                state.x = alpha(state, animation, 255);
                return;
            default:
                float clippableRoundedCornerLayoutProgress = (float)animation.getAnimatedValue();
                ClippableRoundedCornerLayout clippableRoundedCornerLayout = (ClippableRoundedCornerLayout)target;
                clippableRoundedCornerLayout.updateClipBoundsAndCornerRadius(clippableRoundedCornerLayout.getLeft(),
                        clippableRoundedCornerLayout.getTop(),
                        clippableRoundedCornerLayout.getRight(),
                        clippableRoundedCornerLayout.getBottom(),
                        clippableRoundedCornerLayoutProgress);
        }
    }

    private float alpha(ImageCircleState state, ValueAnimator animation, int alpha)
    {
        final float affectAlpha = (float)animation.getAnimatedValue();
        // The animated value scales the given maximum, so 0.5 with 255 gives an alpha of 127 after
        // truncation. The same value is returned for the caller to store.
        state.j.setAlpha((int)(alpha * affectAlpha));
        return affectAlpha;
    }
}
