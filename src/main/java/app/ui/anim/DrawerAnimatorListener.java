/*
 * Runs several kinds of animation callbacks from one listener class, picked by a mode fixed at
 * construction, and casts target and extra to the types that mode expects. Mode 0 shows extra as a
 * circular reveal overlay drawable while the animation runs and clears it at the end. Mode 1
 * forwards start, end and cancel to an EditorActionListener. Mode 2 sets a CountdownSubscriber's
 * impl fraction to 1 and dispatches the end to a view, and mode 3 closes a drawer at the end. Mode
 * 4 tracks the animator while it runs, and objects of the wrong type for the mode throw a
 * ClassCastException when a callback fires.
 */
package app.ui.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import compat.AccountLoadCoroutine;
import compat.CountdownSubscriber;
import compat.EditorActionListener;

import motion.ItemPayload;

import com.google.android.material.circularreveal.CircularRevealWidget;

public final class DrawerAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Chooses the branch in every callback; on end, any value outside 0 to 3 takes the mode 4
     * path.
     */
    public final int mode;
    public final Object target;
    public final Object extra;

    /**
     * Mode 4: extra's currentAnimators tracks the animation, and target is the ArrayMap it is removed
     * from at the end.
     */
    public DrawerAnimatorListener(ItemPayload itemPayload, ArrayMap runningAnimators) {
        this.mode = 4;
        this.extra = itemPayload;
        this.target = runningAnimators;
    }

    /**
     * Only mode 1 reacts to cancel. Android still calls onAnimationEnd after a cancel, so the end
     * branch runs as well.
     */
    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        switch (this.mode) {
            case 1:
                ((EditorActionListener) this.target).onAnimationCancel();
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                ((CircularRevealWidget) target).setCircularRevealOverlayDrawable(null);
                return;
            case 1:
                ((EditorActionListener) target).onAnimationEnd();
                return;
            // Sets the fraction to its end value before the view is told the animation has ended.
            case 2:
                ((CountdownSubscriber) target).impl.setFraction(1.0f);
                AccountLoadCoroutine.dispatchOnEnd((View) this.extra);
                return;
            // Closes the drawer without animation, then sets the scrim to this fixed colour.
            case 3:
                ((DrawerLayout) target).closeDrawer((NavigationView) this.extra, false);
                ((DrawerLayout) target).setScrimColor(-1728053248);
                return;
            // Removes the animator as a key of the ArrayMap target and from the payload's
            // currentAnimators, undoing the add that mode 4 makes in onAnimationStart.
            default:
                ((ArrayMap) target).remove(animator);
                ((ItemPayload) this.extra).currentAnimators.remove(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        // Modes 2 and 3 do nothing on start; mode 4 starts tracking the animator here.
        switch (this.mode) {
            case 0:
                ((CircularRevealWidget) this.target).setCircularRevealOverlayDrawable((Drawable) this.extra);
                return;
            case 1:
                ((EditorActionListener) this.target).onAnimationStart();
                return;
            case 4:
                ((ItemPayload) this.extra).currentAnimators.add(animator);
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }

    /**
     * General constructor. The caller must pair mode with a target and extra of the types the
     * callbacks cast them to.
     */
    public DrawerAnimatorListener(int mode, Object target, Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }
}
