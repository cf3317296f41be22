/*
 * Click handler that closes the OrderSearchDialog it was built with; OrderSearchDialog attaches it
 * to the close icon in its header row.
 */
package com.eldetra.app.jf.widgets;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final OrderSearchDialog dialog;

    public DialogDismissListener(OrderSearchDialog orderSearchDialog) {
        this.dialog = orderSearchDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
