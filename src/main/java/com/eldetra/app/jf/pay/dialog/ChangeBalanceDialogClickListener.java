/*
 * Handles two clicks on the change-balance dialog. Action 0 only dismisses it, and any other
 * action dismisses it and then opens a VerifyCodeChangeBalanceDialog.
 */
package com.eldetra.app.jf.pay.dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class ChangeBalanceDialogClickListener implements View.OnClickListener {
    public final int action;
    public final ChangeBalanceDialog dialog;

    public ChangeBalanceDialogClickListener(ChangeBalanceDialog changeBalanceDialog, int i) {
        this.action = i;
        this.dialog = changeBalanceDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                ChangeBalanceDialog dialog = this.dialog;
                dialog.dismiss();
                // The host activity is read after dismiss. If it is null, no verify dialog is
                // shown and the tap only closes the dialog.
                FragmentActivity activity = dialog.getActivity();
                if (activity != null) {
                    new VerifyCodeChangeBalanceDialog().show(activity.getSupportFragmentManager(), null);
                    return;
                }
                return;
        }
    }
}
