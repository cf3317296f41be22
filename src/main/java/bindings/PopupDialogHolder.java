package bindings;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of the store card share page, kept as it found them: the root, the title bar, the card
 * picture and the save button. The last argument tells the layouts built this way apart.
 */
public final class PopupDialogHolder {
    @NonNull
    public final View rootView;

    @NonNull
    public final View titleBar;

    @NonNull
    public final View cardImage;

    @NonNull
    public final View saveButton;

    public PopupDialogHolder(@NonNull View rootView,
            @NonNull View titleBar,
            @NonNull View cardImage,
            @NonNull View saveButton,
            int kind) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.cardImage = cardImage;
        this.saveButton = saveButton;
    }
}
