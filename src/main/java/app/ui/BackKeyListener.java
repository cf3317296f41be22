package app.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener
{
    /**
     * Every other key returns false and gets the dialog's default handling.
     */
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes the back key so it does not close the dialog
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
