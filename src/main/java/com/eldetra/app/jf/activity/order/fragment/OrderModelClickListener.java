/*
 * Ties a click on a per-order control to one OrderFragment action on the order model captured at
 * construction, so each order row needs its own instance holding its model and action code. The
 * fragment gets both that model and the clicked view.
 */
package com.eldetra.app.jf.activity.order.fragment;

import android.view.View;

import com.eldetra.app.jf.activity.order.bean.NewOrderModel;

public final class OrderModelClickListener implements View.OnClickListener {
    public final int action;
    public final OrderFragment fragment;
    public final NewOrderModel model;

    public OrderModelClickListener(OrderFragment fragment,
                                   NewOrderModel orderModel, int action) {
        this.action = action;
        this.fragment = fragment;
        this.model = orderModel;
    }

    @Override
    public final void onClick(View view) {
        // Code 1 confirms receipt and code 2 confirms deletion; code 0 and every other value take
        // the cancel path through cancelFromPopup.
        switch (this.action) {
            case 0:
                final NewOrderModel orderModel = this.model;
                this.fragment.cancelFromPopup(orderModel, view);
                return;
            case 1:
                final NewOrderModel orderModel2 = this.model;
                this.fragment.confirmReceiveOrder(orderModel2, view);
                return;
            case 2:
                final NewOrderModel orderModel3 = this.model;
                this.fragment.confirmDeleteOrder(orderModel3, view);
                return;
            default:
                final NewOrderModel orderModel4 = this.model;
                this.fragment.cancelFromPopup(orderModel4, view);
                return;
        }
    }
}
