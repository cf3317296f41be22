package layoutbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of the voucher dialog, kept as it found them: the root, the close button, the voucher
 * list and the type title.
 */
public final class PopupDialogHolder {
    @NonNull
    public final View rootView;

    @NonNull
    public final View closeView;

    @NonNull
    public final View voucherList;

    @NonNull
    public final View typeView;

    public PopupDialogHolder(@NonNull View rootView,
            @NonNull View closeView,
            @NonNull View voucherList,
            @NonNull View typeView) {
        this.rootView = rootView;
        this.closeView = closeView;
        this.voucherList = voucherList;
        this.typeView = typeView;
    }
}
