/*
 * Routes a click on an order-screen control to one of five OrderFragment batch or toggle handlers,
 * chosen by the action code fixed at construction, so each control needs its own listener
 * instance.
 */
package com.eldetra.app.jf.activity.order.fragment;

import android.view.View;

public final class OrderActionClickListener implements View.OnClickListener {
    public final int action;
    public final OrderFragment fragment;

    public OrderActionClickListener(OrderFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 3 each pick their own handler; any other value, negatives included, goes to
        // batchReceive.
        switch (this.action) {
            case 0:
                this.fragment.batchEvaluate(view);
                return;
            case 1:
                this.fragment.toggleOrderCheck(view);
                return;
            case 2:
                this.fragment.batchReceiveDialog(view);
                return;
            case 3:
                this.fragment.toggleRecCheck(view);
                return;
            default:
                this.fragment.batchReceive(view);
                return;
        }
    }
}
