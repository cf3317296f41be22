package app.dispatch;

import android.view.View;

import com.alipay.sdk.m.c0.d_2;
import com.contrarywind.view.WheelView;

import ui.DragSelectTouchHelper;

/**
 * A posted step, told apart by kind: 11 closes the pay web window once its page reports a result
 * (no pay service answers here, so as unpaid), 12 enables a view again after its click pause, 13
 * is one auto-scroll step of a drag selection, 24 tells a wheel's listener the item it stopped on.
 */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 11:
                ((d_2) target).d(false);
                return;
            case 12:
                ((View) target).setEnabled(true);
                return;
            case 13: {
                DragSelectTouchHelper helper = (DragSelectTouchHelper) target;
                // Scrolls while the scroller runs, keeps the rows under the finger selected and
                // posts itself for the next frame.
                if (helper.scroller != null && helper.scroller.computeScrollOffset()) {
                    helper.recyclerView.scrollBy(0, helper.scrollDistance);
                    if (helper.lastX != Float.MIN_VALUE && helper.lastY != Float.MIN_VALUE) {
                        helper.updateSelectedRange(helper.recyclerView, helper.lastX, helper.lastY);
                    }
                    helper.recyclerView.postOnAnimation(this);
                }
                return;
            }
            case 24: {
                WheelView wheelView = (WheelView) target;
                wheelView.f.onItemSelected(wheelView.getCurrentItem());
                return;
            }
            default:
                return;
        }
    }
}
