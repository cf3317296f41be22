/*
 * Runnable that shows the DialogHelper's dialog when action is 0 and dismisses it for any other
 * action. Showing arms a 10-second timeout by queueing message 1 on the helper's handler. That
 * handler answers any message by posting a dismiss task to the activity's UI thread.
 */
package app.ui;

import app.tls.CryptoUtils;

public final class DialogToggleTask implements Runnable
{
    public final int action;
    public final DialogHelper owner;


    public DialogToggleTask(DialogHelper owner, int action) {
        this.action = action;
        this.owner = owner;
    }


    @Override
    public final void run() {
        switch (action) {
            case 0: {
                if (owner.dialog == null) {
                    owner.dialog = new DownloadCallback(owner, owner.activity);
                    owner.dialog.setCancelable(false);
                }
                try {
                    if (owner.dialog.isShowing()) return;
                    owner.dialog.show();
                    // If the dialog is still open after 10000 ms, this message closes it.
                    owner.handler.sendEmptyMessageDelayed(1, 10000L);
                } catch (Exception e) {
                    CryptoUtils.logStackTrace(e);
                }
            }
            break;
            default: {
                DownloadCallback callback = owner.dialog;
                if (callback != null && callback.isShowing())
                    try {
                        // Drops the pending timeout so it cannot trigger a second dismiss later.
                        owner.handler.removeMessages(1);
                        owner.dialog.dismiss();
                    } catch (Exception e) {
                        CryptoUtils.logStackTrace(e);
                    }
            }
            break;
        }
    }
}
