/*
 * Holds a dialog layout's views: the root, the close image, the option list and the title. Built
 * once with all of them, so later code reaches each view through a final field.
 */
package uibinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;


/**
 * Views of a layout, kept as the page found them.
 */
public final class AccountLogOffStatusBinding {
    /**
     * The layout's outermost view, returned by getRoot.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView imgDialogClose;

    @NonNull
    public final RecyclerView rvOptionList;

    @NonNull
    public final TextView tvDialogTitle;

    public final int kind;

    public AccountLogOffStatusBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgDialogClose,
            @NonNull RecyclerView rvOptionList,
            @NonNull TextView tvDialogTitle,
            int kind) {
        this.rootView = rootView;
        this.imgDialogClose = imgDialogClose;
        this.rvOptionList = rvOptionList;
        this.tvDialogTitle = tvDialogTitle;
        this.kind = kind;
    }

    @NonNull
    public View getRoot() {
        // The view to attach or show; it is the same object as rootView.
        return rootView;
    }
}
