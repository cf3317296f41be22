/*
 * Timer step that scrolls a WheelView by a set offset in easing steps. Each run moves a tenth of
 * what remains, at least one pixel, and posts message 1000. It calls wheel.a() and posts message
 * 3000 when one pixel or less remains, or, with wheel.B false, when the move would reach an end.
 */
package app.wheel;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class WheelStepScrollTask extends TimerTask {
    public final WheelView wheel;

    public final int totalSteps;
    public int remainingSteps;
    public int stepSize;

    public WheelStepScrollTask(WheelView view, int totalSteps) {
        this.wheel = view;
        this.totalSteps = totalSteps;
        // The sentinel is replaced by totalSteps on the first run.
        remainingSteps = Integer.MAX_VALUE;
        stepSize = 0;
    }

    @Override
    public void run() {

        if (remainingSteps == Integer.MAX_VALUE) {
            remainingSteps = totalSteps;
        }

        // If 55 remains, the step is 5. Once 9 remains, the step rounds to 0 and becomes 1; a
        // remainder of -7 gives -1.
        stepSize = (int) (remainingSteps * 0.1F);
        if (stepSize == 0) {
            if (remainingSteps < 0) {
                stepSize = -1;
            } else {
                stepSize = 1;
            }
        }
        if (Math.abs(remainingSteps) <= 1) {
            wheel.a();
            wheel.getHandler().sendEmptyMessage(3000);
            return;
        }

        wheel.setTotalScrollY(wheel.getTotalScrollY() + stepSize);

        //越界处理
        if (!wheel.B) {
            final float itemHeight = wheel.getItemHeight();
            final float top = (-wheel.getInitPosition()) * itemHeight;
            final float bottom = (wheel.getItemsCount() - 1 - wheel.getInitPosition()) * itemHeight;
            if (wheel.getTotalScrollY() <= top || wheel.getTotalScrollY() >= bottom) {
                // The step is undone so the offset stays strictly inside the range before
                // stopping.
                wheel.setTotalScrollY(wheel.getTotalScrollY() - stepSize);
                wheel.a();
                wheel.getHandler().sendEmptyMessage(3000);
                return;
            }
        }

        wheel.getHandler().sendEmptyMessage(1000);

        // The step has the same sign as the remainder, so the remainder moves toward zero on every
        // run.
        remainingSteps -= stepSize;
    }
}
