/*
 * Timer step that animates a fling on a WheelView. Each run moves the scroll offset by a hundredth
 * of the current velocity and, when wheel.B is false, bounces back at either end. It then cuts the
 * speed by 20 and posts message 1000. Once the speed is within 20, it calls wheel.a() and posts
 * message 2000 instead.
 */
package app.wheel;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class WheelFlingTask extends TimerTask {
    public final WheelView wheel;

    // Integer.MAX_VALUE marks that the velocity has not been taken from initialVelocity yet
    public float velocity = Integer.MAX_VALUE;
    public final float initialVelocity;

    public WheelFlingTask(WheelView view, float velocity) {
        wheel = view;
        this.initialVelocity = velocity;
    }

    @Override
    public final void run() {
        // On the first run the start velocity is clamped to ±2000: 3500 becomes 2000, while -150
        // stays -150.
        if (velocity == Integer.MAX_VALUE) {
            final float initV = initialVelocity;
            final float mV;
            if (Math.abs(initV) > 2000) {
                mV = initV > 0.0F ? 2000 : -2000;
            } else {
                mV = initV;
            }
            velocity = mV;
        }
        // In effect the fling ends once |velocity| is 20 or less.
        if (Math.abs(velocity) >= 0f && Math.abs(velocity) <= 20) {
            wheel.a();
            wheel.getHandler().sendEmptyMessage(2000);
            return;
        }
        // At velocity 2000, i is 20, so the offset drops by 20 pixels this run.
        final int i = (int) (velocity / 100f);
        wheel.setTotalScrollY(wheel.getTotalScrollY() - i);
        if (!wheel.B) {
            final float itemHeight = wheel.getItemHeight();
            float top = (-wheel.getInitPosition()) * itemHeight;
            float bottom = (wheel.getItemsCount() - 1 - wheel.getInitPosition()) * itemHeight;
            // Within a quarter item of an end, that bound is reset to the offset before this step,
            // so the check below triggers the bounce.
            if ((wheel.getTotalScrollY() - itemHeight * 0.25) < top) {
                top = wheel.getTotalScrollY() + i;
            } else if ((wheel.getTotalScrollY() + itemHeight * 0.25) > bottom) {
                bottom = wheel.getTotalScrollY() + i;
            }
            // bounce back when scrolled past the first or last item
            if (wheel.getTotalScrollY() <= top) {
                // After the decay below, 40 becomes 20, so the next run stops the fling.
                velocity = 40;
                wheel.setTotalScrollY((int) top);
            } else if (wheel.getTotalScrollY() >= bottom) {
                wheel.setTotalScrollY((int) bottom);
                velocity = -40;
            }
        }
        // Speed falls by 20 per run toward zero, so a velocity of 2000 moves for 99 runs before
        // stopping.
        if (velocity < 0f) {
            velocity = velocity + 20;
        } else {
            velocity = velocity - 20;
        }
        wheel.getHandler().sendEmptyMessage(1000);
    }
}
