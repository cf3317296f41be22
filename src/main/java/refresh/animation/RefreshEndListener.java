/*
 * Reacts to the end of an animator on a SmartRefreshLayout. Mode 0 hands off to
 * setStateDirectLoading; any other mode enters the Refreshing state, notifies, and starts t0's
 * refresh animation. notifyListener is passed on in mode 0 and gates the a0 callback otherwise.
 */
package refresh.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public final class RefreshEndListener
        extends AnimatorListenerAdapter
{
    public final int mode;
    public final SmartRefreshLayout layout;
    public final boolean notifyListener;

    public RefreshEndListener(int mode, SmartRefreshLayout layout, boolean notifyListener) {
        super();
        this.mode = mode;
        this.layout = layout;
        this.notifyListener = notifyListener;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch(this.mode) {
            case 0: {
                // An end with zero duration is ignored in both modes, so an animator whose
                // duration was set to 0 before cancel changes no state.
                if ((animator != null) && (animator.getDuration() == 0L)) {
                    return;
                }
                this.layout.setStateDirectLoading(notifyListener);
                return;
            }
            default: {
                if ((animator != null) && (animator.getDuration() == 0L)) {
                    return;
                }
                long l = System.currentTimeMillis();
                // B0 is stamped with the wall-clock time before the state switch.
                this.layout.B0 = l;
                this.layout.z(RefreshState.Refreshing);
                // a0 is notified only if notifyListener is set. With neither a0 nor c0, the layout
                // falls back to finishRefresh(3000, true, false).
                if (this.layout.a0 != null) {
                    if (this.notifyListener) {
                        this.layout.a0.onRefresh(this.layout);
                    }
                } else if (this.layout.c0 == null) {
                    this.layout.finishRefresh(3000, true, Boolean.valueOf(false));
                }
                if (this.layout.t0 != null) {
                    // o0 below 10 is read as a multiple of i0, otherwise as is: o0 of 2.5 with i0
                    // of 100 gives 250, while o0 of 60 stays 60. The float is truncated to int.
                    float f = this.layout.o0;
                    if (f < 10.0F) {
                        f *= this.layout.i0;
                    }
                    this.layout.t0.o(this.layout, this.layout.i0, (int) f);
                }
                return;
            }
        }
    }
}
