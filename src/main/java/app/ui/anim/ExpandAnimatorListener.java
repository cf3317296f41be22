/*
 * Changes visibility at the edges of an animation, in one of two modes set by the constructor.
 * Mode 0 swaps two views. When showing, the start makes source visible and hides target at zero
 * alpha; when hiding, the end makes source invisible and target opaque and visible. Mode 1 marks a
 * SecondAttrItem as animating with this animator at the start, clears both at the end, then
 * notifies the optional listener.
 */
package app.ui.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.permission.TextRange;

import com.xiaomi.push.i0_2;

import widget.SecondAttrItem;

public final class ExpandAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final Object target;
    public final boolean flag;
    public final Object source;

    public ExpandAnimatorListener(SecondAttrItem secondAttrItem, boolean fromUser, i0_2 listener) {
        this.mode = 1;
        this.target = secondAttrItem;
        this.flag = fromUser;
        this.source = listener;
    }

    /**
     * Mode 0: show decides whether the work happens at start (true) or at end (false); view is the
     * source and view2 the target.
     */
    public ExpandAnimatorListener(boolean show, View view, View view2) {
        this.mode = 0;
        this.flag = show;
        this.source = view;
        this.target = view2;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                // 4 is View.INVISIBLE and 0 is View.VISIBLE.
                if (!this.flag) {
                    ((View) this.source).setVisibility(4);
                    View view = (View) this.target;
                    view.setAlpha(1.0f);
                    view.setVisibility(0);
                    return;
                }
                return;
            default:
                // Runs for mode 1 and for any other non-zero mode.
                SecondAttrItem secondAttrItem = (SecondAttrItem) this.target;
                secondAttrItem.animState = 0;
                secondAttrItem.currentAnimator = null;
                i0_2 listener = (i0_2) this.source;
                // listener may be null; when it is present, its c_4 field must be a TextRange.
                if (listener != null) {
                    ((TextRange) listener.c_4).onAnimationComplete();
                    return;
                }
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0:
                if (this.flag) {
                    ((View) this.source).setVisibility(0);
                    View view = (View) this.target;
                    view.setAlpha(0.0f);
                    view.setVisibility(4);
                    return;
                }
                return;
            default:
                SecondAttrItem secondAttrItem = (SecondAttrItem) this.target;
                boolean fromUser = this.flag;
                // Makes the item's view visible before the animation runs and passes fromUser on.
                // animState 2 here and 0 at the end mark the span of the animation.
                secondAttrItem.view.setInternalVisibility(0, fromUser);
                secondAttrItem.animState = 2;
                secondAttrItem.currentAnimator = animator;
                return;
        }
    }
}
