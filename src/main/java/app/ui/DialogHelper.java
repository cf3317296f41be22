/*
 * Ties an activity and a title to a dialog created on demand and to a main-looper MessageHandler
 * of kind 0, which dismisses that dialog on any message.
 */
package app.ui;

import android.app.Activity;
import android.os.Looper;

public final class DialogHelper
{
    public final Activity activity;

    // Created lazily by DialogToggleTask
    public DownloadCallback dialog;

    public final String title;
    public final MessageHandler handler = new MessageHandler(this, Looper.getMainLooper(), 0);


    public DialogHelper(Activity activity, String title) {
        this.activity = activity;
        this.title = title;
    }
}
