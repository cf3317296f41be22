/*
 * Keeps six views of one layout under their concrete types: a LinearLayout root, a Button, an
 * EditText, two TextViews and one plain View. The constructor sets them once, and getRoot returns
 * the root as View.
 */
package channel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;


/**
 * Views of a layout, kept as the page found them.
 */
public final class DraftChannelMineBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final View decodeView;

    @NonNull
    public final EditText withdrawInput;

    @NonNull
    public final TextView allWithdraw;

    @NonNull
    public final TextView totalMoney;

    /**
     * Parameters follow the field order. allWithdraw and totalMoney are both TextView, so swapping
     * those two compiles and stores each in the other's field.
     */
    public DraftChannelMineBinding(@NonNull LinearLayout rootView,
            @NonNull Button confirmButton,
            @NonNull View decodeView,
            @NonNull EditText withdrawInput,
            @NonNull TextView allWithdraw,
            @NonNull TextView totalMoney) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.decodeView = decodeView;
        this.withdrawInput = withdrawInput;
        this.allWithdraw = allWithdraw;
        this.totalMoney = totalMoney;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }
}
