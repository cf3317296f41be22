/*
 * Finishes JYCollectFeedbacksActivity whenever the dialog this listener is attached to is
 * cancelled.
 */
package com.eldetra.app.jf.activity;

import android.content.DialogInterface;

public final class CollectFeedbacksCancelListener implements DialogInterface.OnCancelListener {
    public final JYCollectFeedbacksActivity activity;

    public CollectFeedbacksCancelListener(JYCollectFeedbacksActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
