package app.ui;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The waiting dialog a DialogHelper shows with its title as the message; DialogToggleTask shows
 * and closes it.
 */
public final class DownloadCallback extends AlertDialog {

    public DownloadCallback(DialogHelper owner, Context context) {
        super(context);
        setMessage(owner.title);
    }
}
