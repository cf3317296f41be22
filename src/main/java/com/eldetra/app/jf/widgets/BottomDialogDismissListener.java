/*
 * Click listener that dismisses the BottomDialog passed to its constructor, whichever view the
 * listener is attached to.
 */
package com.eldetra.app.jf.widgets;

import android.view.View;

import dialogs.BottomDialog;

public final class BottomDialogDismissListener implements View.OnClickListener {
    public final BottomDialog dialog;

    public BottomDialogDismissListener(BottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        BottomDialog dialog = this.dialog;
        dialog.dismiss();
    }
}
