/*
 * Reacts to the start and end of a drag animation on a FingerDragHelper, with behaviour picked by
 * an integer mode fixed at construction. Modes 0 and 1 send a back press to the hosting Activity
 * once the animation ends. Any other mode keeps the helper's animating flag in step with the
 * animation: the flag is set on start and cleared on end, and at the end dragOffset is also reset
 * to zero and a redraw is requested. That flag gates the default branch of ScrollAnimatorListener,
 * which writes animated values into the same helper.
 */
package app.imageview.drag;

import android.animation.Animator;
import android.app.Activity;

import com.eldetra.app.jf.tools.checkbigimage.view.helper.FingerDragHelper;

public final class DragAnimatorListener implements Animator.AnimatorListener {
    public final FingerDragHelper helper;
    public final int mode;

    public DragAnimatorListener(FingerDragHelper helper, int mode) {
        
        super();
        this.mode = mode;
        this.helper = helper;
    }

    private void ignoreCancel(Animator animation) {
    }

    private void ignoreRepeat(Animator animation) {
    }

    private void ignoreStart(Animator animation) {
    }

    private void ignoreEnd(Animator animation) {
    }

    private void ignoreCancelOnReset(Animator animation) {
    }

    private void ignoreRepeatOnReset(Animator animation) {
    }

    private void ignoreStartOnReset(Animator animation) {
    }

    private void ignoreEndOnReset(Animator animation) {
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // Cancel has no effect of its own in any mode.
        switch(this.mode) {
            case 0: {
                return;
            }
            case 1: {
                return;
            }
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        FingerDragHelper helper = this.helper;
        switch(this.mode) {
            case 0: {
                ((Activity)helper.getContext()).onBackPressed();
                return;
            }
            case 1: {
                ((Activity)helper.getContext()).onBackPressed();
                return;
            }
        }

        // For other modes, the offset is reset and redrawn only if the helper was animating. The
        // flag is then cleared in every case, so a later drag starts from rest.
        if(helper.animating) {
            helper.dragOffset = 0.0f;
            helper.invalidate();
        }

        helper.animating = false;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        switch(this.mode) {
            case 0: {
                return;
            }
            case 1: {
                return;
            }
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch(this.mode) {
            case 0: {
                return;
            }
            case 1: {
                return;
            }
        }

        // Raising the flag here lets ScrollAnimatorListener's default branch apply updates. Modes
        // 0 and 1 never touch it.
        helper.animating = true;
    }
}
