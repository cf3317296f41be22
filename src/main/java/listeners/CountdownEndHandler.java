package listeners;

import com.eldetra.app.jf.widgets.countdownview.CountdownView;

import marquee.OrderMarqueeFactory;

/**
 * Told when a countdown ends. Kind 8: the unpaid order alert of the account page's order marquee
 * (target the OrderMarqueeFactory, data the entry counted for) has run out, and its entry and
 * view leave the marquee.
 */
public final class CountdownEndHandler implements CountdownView.OnCountdownEndListener {
    public final int kind;
    public final Object target;
    public final Object data;

    public CountdownEndHandler(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public void onEnd(CountdownView countdownView) {
        if (kind == 8) {
            OrderMarqueeFactory factory = (OrderMarqueeFactory) target;
            int index = factory.data == null ? -1 : factory.data.indexOf(data);
            if (index >= 0 && index < factory.views.size()) {
                factory.data.remove(index);
                factory.views.remove(index);
                factory.notifyDataChanged();
            }
        }
    }
}
