/*
 * Click handler that swaps the activity's confirmation dialog for an AuctionPriceDialog filled
 * with the current auctionDetail. confirmDialog is dismissed first, and then the new dialog's
 * popup is shown.
 */
package com.eldetra.app.jf.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.widgets.AuctionPriceDialog;

public final class AuctionPriceClickListener implements View.OnClickListener {
    public final JYAuctionDetailActivity activity;

    public AuctionPriceClickListener(JYAuctionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        JYAuctionDetailActivity activity = this.activity;
        activity.confirmDialog.dismiss();
        AuctionPriceDialog dialog = new AuctionPriceDialog(activity);
        dialog.setDetail(activity.auctionDetail);
        PopupWindow popupWindow = dialog.popupWindow;
        // The confirm_price view serves only as the anchor for the window; Gravity.BOTTOM with
        // zero offsets puts the popup at the bottom edge.
        popupWindow.showAtLocation((View) dialog.contentView.findViewById(R.id.confirm_price), Gravity.BOTTOM, 0, 0);
    }
}
