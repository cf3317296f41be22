/*
 * Unlike the generated bindings, this type has no inflate or bind and does not implement
 * ViewBinding; callers build it from views they have already found. The fields are public and not
 * final, so any holder of the object can replace a view after construction.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;

import com.eldetra.app.jf.widgets.JYTitleBar;

/**
 * Views of the layouts of several pages, kept as each page found them; each constructor fills the slots of its page and leaves the others null.
 */
public final class FreightInterceptionBinding {
    /**
     * Set by both constructors, so it is the only field getRoot can rely on; the first constructor
     * requires a LinearLayout here, the second accepts any View.
     */
    public View rootView;

    public RelativeLayout bottomContentLayout;

    public TextView confirm;

    public TextView note;

    public EditText price;

    public ImageView switchIv;

    public JYTitleBar titleBar;

    /**
     * This field and the next four are set only by the second constructor; after the first
     * constructor they stay null.
     */
    public View labelLikeStyleContainer;

    public View labelSetConfirm;

    public View labelSetTitleRl;

    public View labelUserTypeContainer;

    public View labelUserTypeLl;

    /** JYFreightInterceptionActivity */
    public FreightInterceptionBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout bottomContentLayout,
            @NonNull TextView confirm,
            @NonNull TextView note,
            @NonNull EditText price,
            @NonNull ImageView switchIv,
            @NonNull JYTitleBar titleBar) {
        // No lookups or checks happen here; the views are stored as passed, and @NonNull is only a
        // lint hint, so a null argument is kept.
        this.rootView = rootView;
        this.bottomContentLayout = bottomContentLayout;
        this.confirm = confirm;
        this.note = note;
        this.price = price;
        this.switchIv = switchIv;
        this.titleBar = titleBar;
    }

    /** LabelSetFragmentV466 */
    public FreightInterceptionBinding(@NonNull View rootView,
            @NonNull View labelLikeStyleContainer,
            @NonNull View labelSetConfirm,
            @NonNull View labelSetTitleRl,
            @NonNull View labelUserTypeContainer,
            @NonNull View labelUserTypeLl) {
        this.rootView = rootView;
        this.labelLikeStyleContainer = labelLikeStyleContainer;
        this.labelSetConfirm = labelSetConfirm;
        this.labelSetTitleRl = labelSetTitleRl;
        this.labelUserTypeContainer = labelUserTypeContainer;
        this.labelUserTypeLl = labelUserTypeLl;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }
}
