/*
 * Runnable that copies a progress snapshot, taken when it is constructed, into the activity's
 * update dialog. It acts only when the dialog exists and is showing, and the activity is neither
 * finishing nor destroyed. A complete snapshot fills the wheel and sets a fixed completion text.
 * Otherwise the wheel and the percentage label follow progress divided by total.
 */
package com.eldetra.app.jf.activity;

import android.widget.TextView;

import com.eldetra.app.jf.widgets.ProgressDialog;
import com.eldetra.app.jf.widgets.ProgressWheel;

public final class ProgressUpdateTask implements Runnable {
    public final JFActivity activity;
    public final boolean complete;
    public final int progress;
    public final int total;

    public ProgressUpdateTask(JFActivity activity, boolean complete, int progress, int total) {
        this.activity = activity;
        this.complete = complete;
        this.progress = progress;
        this.total = total;
    }

    @Override
    public final void run() {
        JFActivity jFActivity = this.activity;
        boolean bl = this.complete;
        int n = this.progress;
        int n2 = this.total;
        // This check keeps the task from touching a dialog that was dismissed or that belongs to a
        // dead activity.
        if (jFActivity.updateDialog != null && jFActivity.updateDialog.isShowing() && !jFActivity.isDestroyed() && !jFActivity.isFinishing()) {
            if (bl) {
                ProgressDialog progressDialog = jFActivity.updateDialog;
                ProgressWheel progressWheel = progressDialog.progressWheel;
                if (progressWheel != null) {
                    progressWheel.setProgress(1.0f);
                }
                TextView textView = progressDialog.messageText;
                if (textView != null) {
                    textView.setText("\u5df2\u5b8c\u6210");
                }
            } else {
                ProgressDialog progressDialog = jFActivity.updateDialog;
                TextView textView = progressDialog.messageText;
                ProgressWheel progressWheel = progressDialog.progressWheel;
                // Equal positive counts jump straight to a full state. For example, 5 of 5 gives a
                // full wheel and the label 100%.
                if (n > 0 && n2 > 0 && n == n2) {
                    if (progressWheel != null) {
                        progressWheel.setProgress(1.0f);
                    }
                    if (textView != null) {
                        textView.setText("100%");
                    }
                } else {
                    // This fraction, in the range 0 to 1, drives the wheel. The label truncates
                    // it, so 2 of 3 gives 0.667 on the wheel and 66% on the label.
                    float f = (float) n / n2;
                    if (progressWheel != null) {
                        progressWheel.setProgress(f);
                    }
                    if (textView != null) {
                        textView.setText((int) (f * 100.0f) + "%");
                    }
                }
            }
        }
    }
}
