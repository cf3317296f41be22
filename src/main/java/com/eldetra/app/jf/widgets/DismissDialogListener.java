/*
 * Click listener that dismisses the DraftChannelFilterDialog given at construction whenever the
 * view it is attached to is clicked.
 */
package com.eldetra.app.jf.widgets;

import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final DraftChannelFilterDialog dialog;

    public DismissDialogListener(DraftChannelFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
