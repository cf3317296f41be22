/*
 * Handles row taps in an OrderSearchDialog list by writing the tapped position into the dialog's
 * selectedIndex and then refreshing the adapter so the new selection redraws. With a header the
 * dialog stays open after the tap, while without one a single tap both selects the row and closes
 * the dialog.
 */
package com.eldetra.app.jf.widgets;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class DialogItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final OrderSearchDialog dialog;

    public DialogItemClickListener(OrderSearchDialog orderSearchDialog) {
        this.dialog = orderSearchDialog;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        OrderSearchDialog orderSearchDialog = this.dialog;
        if (orderSearchDialog.showHeader) {
            // the header row shifts item positions by one
            orderSearchDialog.selectedIndex = i + 1;
        } else {
            orderSearchDialog.selectedIndex = i;
            orderSearchDialog.dismiss();
        }
        orderSearchDialog.adapter.notifyDataSetChanged();
    }
}
