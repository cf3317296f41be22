package app.holder;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of the QR code dialog, kept as it found them: the root, the close button, the QR code
 * picture and the title. The last argument tells the layouts built this way apart.
 */
public final class PopupDialogHolder {
    @NonNull
    public final View rootView;

    @NonNull
    public final View closeView;

    @NonNull
    public final View qrCodeView;

    @NonNull
    public final View titleView;

    public PopupDialogHolder(@NonNull View rootView,
            @NonNull View closeView,
            @NonNull View qrCodeView,
            @NonNull View titleView,
            int kind) {
        this.rootView = rootView;
        this.closeView = closeView;
        this.qrCodeView = qrCodeView;
        this.titleView = titleView;
    }
}
