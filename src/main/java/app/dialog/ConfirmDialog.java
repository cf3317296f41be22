/*
 * Lays out the whole dialog in code from its builder: a white vertical column holding a bold
 * centred title, the message and a row of two equal-width buttons. Once the content view is set,
 * the four views are handed to the builder and the builder's own setters are replayed, so the text
 * and visibility rules stay in one place and later setter calls reach the shown views. Each button
 * closes the dialog and then runs the listener it finds on the builder at click time.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The dialog an AlertDialogBuilder builds. Its builder stays reachable, so the texts and
 * listeners can be changed before it is shown again.
 */
public class ConfirmDialog extends Dialog {
    public final AlertDialogBuilder builder;
    public final TextView messageView;

    public ConfirmDialog(AlertDialogBuilder builder) {
        super(builder.context, builder.themeResId);
        this.builder = builder;
        float density = getContext().getResources().getDisplayMetrics().density;
        // 16dp in pixels: at density 3 this is 48, so the bottom padding below is 24.
        int padding = (int) (16 * density);

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding / 2);

        TextView titleView = new TextView(getContext());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);

        messageView = new TextView(getContext());
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setTextColor(Color.parseColor("#666666"));
        // Read once here, so changing messageGravity after build does not realign the text.
        messageView.setGravity(builder.messageGravity == 0 ? Gravity.START : Gravity.CENTER);
        messageView.setPadding(0, padding / 2, 0, padding);
        root.addView(messageView);

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView negativeButton = button(Color.parseColor("#666666"));
        TextView positiveButton = button(Color.parseColor("#FF5900"));
        // Width 0 with weight 1 on both buttons splits the row evenly; with the cancel button
        // gone, the confirm button takes the full width.
        buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, (int) (44 * density), 1));
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, (int) (44 * density), 1));
        root.addView(buttons);
        setContentView(root);

        // These must be set before the setter calls below, since each setter only touches its view
        // when the view is non-null.
        builder.titleView = titleView;
        builder.messageView = messageView;
        builder.positiveButton = positiveButton;
        builder.negativeButton = negativeButton;
        builder.setTitle(builder.title);
        builder.setMessage(builder.message);
        builder.setPositiveText(builder.positiveText);
        // Type 1 with no cancel text still shows the cancel button, using the default cancel
        // label.
        if (builder.type == 1 || !TextUtils.isEmpty(builder.negativeText)) {
            builder.setNegativeText(TextUtils.isEmpty(builder.negativeText) ? "取消" : builder.negativeText);
        } else {
            negativeButton.setVisibility(View.GONE);
        }
        // The listener is read at click time, so one assigned to the builder after build still
        // runs.
        positiveButton.setOnClickListener(v -> {
            dismiss();
            if (builder.positiveListener != null) {
                builder.positiveListener.onClick(v);
            }
        });
        negativeButton.setOnClickListener(v -> {
            dismiss();
            if (builder.negativeListener != null) {
                builder.negativeListener.onClick(v);
            }
        });
        setCancelable(builder.cancelable);
        // Touching outside closes the dialog only when it is cancelable as well.
        setCanceledOnTouchOutside(builder.cancelable && builder.canceledOnTouchOutside);
    }

    private TextView button(int textColor) {
        TextView button = new TextView(getContext());
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(textColor);
        return button;
    }
}
