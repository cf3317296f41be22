package app.ui.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo;

/**
 * Mode 0 opens the reveal fully at the end. Mode 1 brackets the animation with the widget's reveal cache:
 * built at the start, destroyed at the end. Any other mode only destroys it at the end.
 */
public final class RevealAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final CircularRevealWidget widget;

    public RevealAnimatorListener(CircularRevealWidget onBackPressedListener, int mode) {
        this.mode = mode;
        this.widget = onBackPressedListener;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                CircularRevealWidget onBackPressedListener = this.widget;
                RevealInfo revealInfo = onBackPressedListener.getRevealInfo();
                // Float.MAX_VALUE leaves the radius unbounded once finished; the updated info is
                // then handed back through setRevealInfo.
                revealInfo.radius = Float.MAX_VALUE;
                onBackPressedListener.setRevealInfo(revealInfo);
                return;
            default:
                this.widget.destroyCircularRevealCache();
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 1:
                this.widget.buildCircularRevealCache();
                return;
            default:
                // Mode 0 does nothing at start.
                super.onAnimationStart(animator);
                return;
        }
    }
}
