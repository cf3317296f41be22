/*
 * Routes a click on an OrderDetailFragment control to the fragment action fixed by the kind passed
 * at construction. Many kinds share one action: reorder of the current orderNum for 3, 6, 10, 18,
 * 21, 22, 25 and 27; openRefund(TRUE, FALSE) for 4, 5, 8, 13, 16 and 28; openComplain for 2, 7, 9,
 * 14, 17 and 20; showCancelDialog for 24 and 26. Every kind from 0 to 28 has a case label. The
 * listener keeps no state and reads the fragment's fields at click time.
 */
package app.order.ui;

import android.app.Dialog;
import android.view.View;

import app.dialog.AlertDialogBuilder;

import com.eldetra.app.jf.fragment.newOrder.OrderDetailFragment;
import com.eldetra.app.jf.pay.JYNewPayCenterWithChargeActivity;

import java.text.ParseException;

public final class OrderDetailClickListener implements View.OnClickListener {
    public final OrderDetailFragment fragment;
    public final int kind;

    public OrderDetailClickListener(final OrderDetailFragment fragment, final int kind) {
        super();
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            // The default branch is written first, but since kinds 0 to 28 all have labels, it
            // runs only for kinds outside that range. It builds a type-1 alert from the activity
            // and wires its positive button to CacheFormat with kind 7. It keeps the built dialog
            // in confirmDialog before showing it.
            default: {
                final OrderDetailFragment fragment = this.fragment;
                final AlertDialogBuilder builder = new AlertDialogBuilder(fragment.getActivity());
                builder.type = 1;
                builder.setTitle("\u63d0\u793a");
                builder.positiveListener = new CacheFormat(fragment, 7);
                builder.setMessage("\u662f\u5426\u786e\u8ba4\u6536\u8d27");
                (fragment.confirmDialog = builder.build()).show();
                return;
            }
            case 0: {
                Dialog notificationDialog;
                // Kind 0 dismisses the notification dialog if one exists; when it is null, the
                // break leaves the switch and the click does nothing.
                if ((notificationDialog = this.fragment.notificationDialog) != null) {
                    notificationDialog.dismiss();
                    return;
                }
                break;
            }
            case 28: {
                this.fragment.openRefund(Boolean.TRUE, Boolean.FALSE);
                return;
            }
            case 27: {
                final OrderDetailFragment current = this.fragment;
                // orderNum is filled from the detail's pay serial by OrderDetailDataCallback, so a
                // click before the detail loads passes whatever value the fragment held.
                current.reorderGoods(current.orderNum);
                return;
            }
            case 26: {
                this.fragment.showCancelDialog();
                return;
            }
            case 25: {
                final OrderDetailFragment current = this.fragment;
                current.reorderGoods(current.orderNum);
                return;
            }
            case 24: {
                this.fragment.showCancelDialog();
                return;
            }
            case 23: {
                final OrderDetailFragment current = this.fragment;
                // Opens the pay center with the fragment's price and orderId; price is copied from
                // the detail's pay amount only when that is non-empty.
                JYNewPayCenterWithChargeActivity.startPayCenterFromOrder(current.getActivity(), current.price, current.orderId);
                return;
            }
            case 22: {
                final OrderDetailFragment current = this.fragment;
                current.reorderGoods(current.orderNum);
                return;
            }
            case 21: {
                final OrderDetailFragment current = this.fragment;
                current.reorderGoods(current.orderNum);
                return;
            }
            case 20: {
                this.fragment.openComplain();
                return;
            }
            case 19: {
                final OrderDetailFragment current = this.fragment;
                try {
                    // A ParseException from urgeShipment is caught and only printed, so the click
                    // ends without any message to the user.
                    current.urgeShipment();
                }
                catch (ParseException e) {
                    e.printStackTrace();
                }
                return;
            }
            case 18: {
                final OrderDetailFragment current = this.fragment;
                current.reorderGoods(current.orderNum);
                return;
            }
            case 17: {
                this.fragment.openComplain();
                return;
            }
            case 16: {
                this.fragment.openRefund(Boolean.TRUE, Boolean.FALSE);
                return;
            }
            case 15: {
                // The only branch that passes the clicked view on to the fragment.
                this.fragment.showReorderPopup(view);
                return;
            }
            case 14: {
                this.fragment.openComplain();
                return;
            }
            case 13: {
                this.fragment.openRefund(Boolean.TRUE, Boolean.FALSE);
                return;
            }
            case 12: {
                this.fragment.openEvaluate();
                return;
            }
            case 11: {
                final OrderDetailFragment fragment = this.fragment;
                // Follows the same dialog steps as the default branch, but builds from getContext
                // rather than getActivity, uses CacheFormat kind 6 and keeps the result in
                // deleteDialog.
                final AlertDialogBuilder builder = new AlertDialogBuilder(fragment.getContext());
                builder.type = 1;
                builder.setTitle("\u63d0\u793a");
                builder.positiveListener = new CacheFormat(fragment, 6);
                builder.setMessage("\u662f\u5426\u5220\u9664\u8ba2\u5355");
                (fragment.deleteDialog = builder.build()).show();
                return;
            }
            case 10: {
                final OrderDetailFragment current = this.fragment;
                current.reorderGoods(current.orderNum);
                return;
            }
            case 9: {
                this.fragment.openComplain();
                return;
            }
            case 8: {
                this.fragment.openRefund(Boolean.TRUE, Boolean.FALSE);
                return;
            }
            case 7: {
                this.fragment.openComplain();
                return;
            }
            case 6: {
                final OrderDetailFragment current = this.fragment;
                current.reorderGoods(current.orderNum);
                return;
            }
            case 5: {
                this.fragment.openRefund(Boolean.TRUE, Boolean.FALSE);
                return;
            }
            case 4: {
                this.fragment.openRefund(Boolean.TRUE, Boolean.FALSE);
                return;
            }
            case 3: {
                final OrderDetailFragment current = this.fragment;
                current.reorderGoods(current.orderNum);
                return;
            }
            case 1: {
                // Kind 1 calls goEvaluate while kind 12 calls openEvaluate; they are separate
                // fragment methods.
                this.fragment.goEvaluate();
                return;
            }
            case 2: {
                this.fragment.openComplain();
                return;
            }
        }
    }
}
