package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Builds the app's message dialog: a title, a message and a confirm button, with a cancel button
 * when type is 1 or a cancel text is given. The setters also update a dialog already built, so a
 * kept dialog can be shown again with new texts. A button runs its listener and closes the dialog.
 */
public class AlertDialogBuilder {
    public final Context context;
    public int themeResId;
    // 0 shows the confirm button alone, 1 adds the cancel button.
    public int type;
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    // 0 starts the message at the left; otherwise it is centred.
    public int messageGravity = 1;
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveText = "确定";
    public CharSequence negativeText;
    public View.OnClickListener positiveListener;
    public View.OnClickListener negativeListener;
    // The views of the built dialog; null until build.
    public TextView titleView;
    public TextView messageView;
    public TextView positiveButton;
    public TextView negativeButton;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialogBuilder setStyle(int themeResId) {
        this.themeResId = themeResId;
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public AlertDialogBuilder setTitle(CharSequence title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public AlertDialogBuilder setMessage(CharSequence message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
        return this;
    }

    public AlertDialogBuilder setPositiveText(CharSequence positiveText) {
        this.positiveText = positiveText;
        if (positiveButton != null) {
            positiveButton.setText(positiveText);
        }
        return this;
    }

    public AlertDialogBuilder setPositiveText(int textResId) {
        return setPositiveText(context.getText(textResId));
    }

    public AlertDialogBuilder setNegativeText(CharSequence negativeText) {
        this.negativeText = negativeText;
        if (negativeButton != null) {
            negativeButton.setText(negativeText);
        }
        return this;
    }

    public ConfirmDialog build() {
        return new ConfirmDialog(this);
    }
}
