/*
 * Dialog button handler that ends the whole process with status 0 when clicked.
 */
package app.pay.bridge;

import android.content.DialogInterface;

public final class ExitClickListener implements DialogInterface.OnClickListener {

    @Override // android.content.DialogInterface$OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        System.exit(0);
    }
}
