package app.dialog;

import android.view.View;

import dialogs.AppDialog;

/**
 * Click handler that dismisses its AppDialog; type 0 and every other code reach the same dismiss
 * call, so type does not change the outcome.
 */
public final class DismissClickListener implements View.OnClickListener {

    public final AppDialog dialog;
    public final int type;

    public DismissClickListener(AppDialog dialog, int type){
        this.type=type;
        this.dialog =dialog;
    }

    @Override
    public void onClick(final View v) {
        switch (type){
            case 0:{
                final AppDialog thisDialog =dialog;
                thisDialog.dismiss();
            }
            break;
            default:{
                final AppDialog thisDialog =dialog;
                thisDialog.dismiss();
            }
            break;
        }
    }

}
