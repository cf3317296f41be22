/*
 * Builds the dialog's view in code, a centered vertical column of the wheel over the text, and
 * keeps both public so callers can update the progress and percentage while it is shown.
 */
package com.eldetra.app.jf.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The update download dialog: a progress wheel over a text with the percentage done.
 */
public class ProgressDialog extends Dialog {
    public ProgressWheel progressWheel;
    public TextView messageText;

    public ProgressDialog(Activity activity) {
        super(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 24dp of padding on each side; at density 2 this is 48px.
        int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        progressWheel = new ProgressWheel(activity);
        layout.addView(progressWheel);
        messageText = new TextView(activity);
        messageText.setTextColor(Color.BLACK);
        messageText.setGravity(Gravity.CENTER);
        messageText.setText("0%");
        layout.addView(messageText);
        setContentView(layout);
        // Neither the back key nor a tap outside closes it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /** Builds the dialog for the activity it is shown over. */
    public static class Builder {
        /**
         * Must be set before create(), which passes it to the dialog.
         */
        public Activity activity;

        public ProgressDialog create() {
            return new ProgressDialog(activity);
        }
    }
}
