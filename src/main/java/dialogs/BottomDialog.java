package dialogs;

import android.app.Dialog;
import android.content.Context;

/**
 * The plain dialog the pay-password and custom-price screens put their own view in; they size its
 * window themselves. The last argument tells those screens apart (1 pay password, 2 custom
 * price); the dialog behaves the same for both.
 */
public class BottomDialog extends Dialog {

    public BottomDialog(Context context, int themeResId, int kind) {
        super(context, themeResId);
    }
}
