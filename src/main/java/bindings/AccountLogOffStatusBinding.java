package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * The header of a selection dialog: its root, close icon, title and divider. Slots are read as
 * root and title by the dialog.
 */
public final class AccountLogOffStatusBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView closeView;

    @NonNull
    public final TextView title;

    @NonNull
    public final View divider;

    public AccountLogOffStatusBinding(@NonNull LinearLayout root, @NonNull ImageView closeView, @NonNull TextView title,
            @NonNull View divider) {
        this.root = root;
        this.closeView = closeView;
        this.title = title;
        this.divider = divider;
    }
}
