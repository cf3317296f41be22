/*
 * Finishes a refresh on a SmartRefreshLayout in two passes. The first run checks z0 and A0 and
 * resets or cancels as needed. When z0 is Refreshing and both t0 and v0 exist, it raises step and
 * reposts itself on x0 after delay, so the delayed run takes the other branch. That branch asks
 * t0.l for a duration, closes pending touch input with synthesized events and animates back. A
 * finishFlag of TRUE or FALSE selects a C call; null selects none.
 */
package refresh.animation;

import android.animation.ValueAnimator;
import android.view.MotionEvent;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public final class DelayedRefreshTask
        implements Runnable
{
    public final int delay;
    public final Boolean finishFlag;
    public final SmartRefreshLayout layout;
    public int step;
    public final boolean withAnimation;

    public DelayedRefreshTask(SmartRefreshLayout layout, int delay, Boolean finishFlag, boolean withAnimation) {
        this.layout = layout;
        this.delay = delay;
        this.finishFlag = finishFlag;
        this.withAnimation = withAnimation;
        this.step = 0;
    }

    @Override
    public final void run() {
        if (step == 0) {
            // When A0 is Refreshing but z0 is still None, only A0 is cleared and nothing is
            // animated.
            if ((layout.z0 == RefreshState.None) && (layout.A0 == RefreshState.Refreshing)) {
                layout.A0 = RefreshState.None;
            } else if ((layout.J0 != null) && (layout.z0.isHeader) && ((layout.z0.isDragging) || (layout.z0 == RefreshState.RefreshReleased))) {
                // Setting the duration to 0 before cancel lets end listeners that ignore
                // zero-duration animators, such as RefreshEndListener, skip their work.
                layout.J0.setDuration(0L);
                layout.J0.cancel();
                layout.J0 = null;
                if (layout.y0.c(0) == null) {
                    layout.z(RefreshState.None);
                } else {
                    layout.z(RefreshState.PullDownCanceled);
                }
            } else if ((layout.z0 == RefreshState.Refreshing) && (layout.t0 != null) && (layout.v0 != null)) {
                // step is raised before the repost so the delayed run takes the second branch; z
                // is then called with RefreshFinish while the post is pending.
                step += 1;
                layout.x0.postDelayed(this, delay);
                layout.z(RefreshState.RefreshFinish);
                if (finishFlag == Boolean.FALSE) {
                    layout.C(false);
                }
            }
            // TRUE calls C(true) whichever branch ran above, while FALSE calls C(false) only in
            // the refreshing branch. The comparison is by identity with the Boolean constants.
            if (finishFlag == Boolean.TRUE) {
                layout.C(true);
            }
        } else {
            ValueAnimator.AnimatorUpdateListener t0Listener;
            int duration = layout.t0.l(layout, withAnimation);
            // A duration of Integer.MAX_VALUE from t0.l means no return animation is run.
            if (duration < Integer.MAX_VALUE) {
                long currTime;
                // Pending touch input is closed with events stamped at the current time. When o is
                // set, ACTION_DOWN (0) and then ACTION_MOVE (2) are sent; when e0 is set,
                // ACTION_UP (1) follows. Each event passes through the layout's static helpers.
                if ((layout.o) || (layout.e0)) {
                    currTime = System.currentTimeMillis();
                    if (layout.o) {
                        float orgY = layout.j = layout.l;
                        layout.e = 0;
                        layout.o = false;
                        MotionEvent eventDown = MotionEvent.obtain(currTime, currTime, 0, layout.k, orgY + layout.c - layout.b * 2, 0);
                        SmartRefreshLayout.a(layout, eventDown);
                        MotionEvent eventMove = MotionEvent.obtain(currTime, currTime, 2, layout.k, layout.l + layout.c, 0);
                        SmartRefreshLayout.b(layout, eventMove);
                    }
                    if (layout.e0) {
                        layout.d0 = 0;
                        MotionEvent eventUp = MotionEvent.obtain(currTime, currTime, 1, layout.k, layout.l, 0);
                        SmartRefreshLayout.i(layout, eventUp);
                        layout.e0 = false;
                        layout.e = 0;
                    }
                }
                // The sign of c picks the path. Positive runs m toward 0 and, if P is set, adds
                // v0's listener for c; negative only runs m; zero sets 0 and None through y0
                // directly.
                if (layout.c > 0) {
                    ValueAnimator animator = layout.m(0, duration, layout.A, layout.g);
                    if (layout.P) {
                        t0Listener = layout.v0.e(layout.c);
                    } else {
                        t0Listener = null;
                    }
                    if ((animator != null) && (t0Listener != null)) {
                        animator.addUpdateListener(t0Listener);
                    }
                } else if (layout.c < 0) {
                    layout.m(0, duration, layout.A, layout.g);
                } else {
                    layout.y0.j(0, false);
                    layout.y0.v(RefreshState.None);
                }
            }
        }
    }
}
