package app.ui.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import reveal.OnBackPressedListener;
import reveal.RevealInfo;

/**
 * Mode 0 opens the reveal fully at the end. Mode 1 brackets the animation with onRevealStart and
 * onRevealEnd. Any other mode gets only onRevealEnd.
 */
public final class RevealAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final OnBackPressedListener widget;

    public RevealAnimatorListener(OnBackPressedListener onBackPressedListener, int mode) {
        this.mode = mode;
        this.widget = onBackPressedListener;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                OnBackPressedListener onBackPressedListener = this.widget;
                RevealInfo revealInfo = onBackPressedListener.getRevealInfo();
                // Float.MAX_VALUE leaves the radius unbounded once finished; the updated info is
                // then handed back through setRevealInfo.
                revealInfo.radius = Float.MAX_VALUE;
                onBackPressedListener.setRevealInfo(revealInfo);
                return;
            default:
                this.widget.onRevealEnd();
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 1:
                this.widget.onRevealStart();
                return;
            default:
                // Mode 0 does nothing at start.
                super.onAnimationStart(animator);
                return;
        }
    }
}
