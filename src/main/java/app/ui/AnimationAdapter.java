/*
 * Animation listener base that ignores start and repeat events, so subclasses implement only
 * onAnimationEnd.
 */
package app.ui;

import android.view.animation.Animation;

public abstract class AnimationAdapter
    implements Animation.AnimationListener
{
    @Override
    public final void onAnimationRepeat(Animation animation) { }

    @Override
    public final void onAnimationStart(Animation animation) { }
}
