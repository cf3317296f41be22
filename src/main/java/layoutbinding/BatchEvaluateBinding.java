/*
 * Holds the nine views of one layout as final fields: a linear root, a bottom area, two CardViews
 * (btnPrev and btnSubmit), a fields container, a title bar, a chip recycler view, a check box and
 * a tip text view. The constructor only stores what it is given and checks nothing at run time;
 * the @NonNull marks serve static analysis only.
 */
package layoutbinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.widgets.JYTitleBar;

/**
 * Views of a layout, kept as the page found them.
 */
public final class BatchEvaluateBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout bottomArea;

    /**
     * btnPrev and btnSubmit are CardViews rather than Buttons, so click handling is attached to
     * the cards themselves.
     */
    @NonNull
    public final CardView btnPrev;

    @NonNull
    public final CardView btnSubmit;

    @NonNull
    public final LinearLayout fieldsContainer;

    @NonNull
    public final JYTitleBar titleBar;

    @NonNull
    public final RecyclerView recyclerChip;

    @NonNull
    public final CheckBox shopSelect;

    @NonNull
    public final TextView textTip;

    public BatchEvaluateBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout bottomArea,
            @NonNull CardView btnPrev,
            @NonNull CardView btnSubmit,
            @NonNull LinearLayout fieldsContainer,
            @NonNull JYTitleBar titleBar,
            @NonNull RecyclerView recyclerChip,
            @NonNull CheckBox shopSelect,
            @NonNull TextView textTip) {
        this.rootView = rootView;
        this.bottomArea = bottomArea;
        this.btnPrev = btnPrev;
        this.btnSubmit = btnSubmit;
        this.fieldsContainer = fieldsContainer;
        this.titleBar = titleBar;
        this.recyclerChip = recyclerChip;
        this.shopSelect = shopSelect;
        this.textTip = textTip;
    }

    /**
     * getRoot returns rootView typed as View, which is the same object as the field.
     */
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
