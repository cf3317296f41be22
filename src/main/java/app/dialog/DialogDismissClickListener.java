/*
 * Shared click handler for several dialogs, and the type code given at construction picks the
 * action. Types 0, 2 and any other code dismiss the dialog; type 1 toggles a CheckedTextView held
 * by a PayForVipDialog's binding.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckedTextView;

import dialogs.BottomDialog;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final int type;

    public DialogDismissClickListener(Dialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        switch (type) {
            case 0: {
                // Type 0 casts to BottomDialog, so pairing it with any other Dialog throws
                // ClassCastException on click.
                final BottomDialog thisDialog = ((BottomDialog) dialog);
                thisDialog.dismiss();
            }
            break;
            case 1: {
                // Type 1 has the same rule for PayForVipDialog, and a null binding makes the click
                // do nothing.
                final PayForVipDialog thisDialog = ((PayForVipDialog) dialog);
                if (thisDialog.binding != null) {
                    ((CheckedTextView) thisDialog.binding.d).toggle();
                }
            }
            break;
            case 2: {
                final Dialog thisDialog = dialog;
                thisDialog.dismiss();
            }
            break;
            default: {
                Dialog thisDialog = dialog;
                thisDialog.dismiss();
            }
            break;
        }
    }

}
