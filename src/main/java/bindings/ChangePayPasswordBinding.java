/*
 * Holds view references for two layouts, one constructor each. Both set rootView and kind, and
 * each fills only its own other fields. The first fixes kind at 0, while the second stores
 * whatever kind the caller passes.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldetra.app.jf.widgets.JYTitleBar;
import com.eldetra.app.jf.widgets.editext.JYVerifyCodeEditText;

/**
 * Views of the layouts of several pages, kept as each page found them; each constructor fills the slots of its page and leaves the others null.
 */
public final class ChangePayPasswordBinding {
    /**
     * Declared as View so it can hold the LinearLayout from the first constructor or the
     * ConstraintLayout from the second.
     */
    public View rootView;

    public JYVerifyCodeEditText activityChangePasswordEt;

    public JYTitleBar activityChangePasswordTitle;

    public CardView cancel;

    public ImageView image;

    /**
     * Final, so each constructor must assign it exactly once: the first writes 0, the second
     * copies its argument, which may also be 0.
     */
    public final int kind;

    /** JYNewChangePayPasswordActivity */
    public ChangePayPasswordBinding(@NonNull LinearLayout rootView,
            @NonNull JYVerifyCodeEditText activityChangePasswordEt,
            @NonNull JYTitleBar activityChangePasswordTitle) {
        this.rootView = rootView;
        this.activityChangePasswordEt = activityChangePasswordEt;
        this.activityChangePasswordTitle = activityChangePasswordTitle;
        this.kind = 0;
    }

    /** RoughTipDialog */
    public ChangePayPasswordBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cancel,
            @NonNull ImageView image,
            int kind) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.image = image;
        this.kind = kind;
    }

    /**
     * Returns rootView, which both constructors set.
     */
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
