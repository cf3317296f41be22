/*
 * Holds nine views of the order search filter layout, handed in already found. The constructor
 * stores them in final public fields, and getRoot gives back the ConstraintLayout root under the
 * View type. There is no inflate or bind and no id is looked up here, so the caller alone decides
 * whether each view matches its slot.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvevik.app.framework.widgets.zhyflowlayout.TagFlowLayout;

/**
 * Views of a layout, kept as the page found them.
 */
public final class SearchOrderFilterBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EditText orderSearchFilterEtSearch;

    /**
     * The only field whose type comes from the separate framework widgets package; the others are
     * platform or AndroidX views.
     */
    @NonNull
    public final TagFlowLayout orderSearchFilterFlowLayout;

    @NonNull
    public final ImageView orderSearchFilterIvClearHistory;

    @NonNull
    public final LinearLayout orderSearchFilterLlHistoryContainer;

    @NonNull
    public final LinearLayout orderSearchFilterLlSearchText;

    @NonNull
    public final LinearLayout orderSearchFilterTitle;

    @NonNull
    public final TextView orderSearchFilterTvFilter;

    @NonNull
    public final ImageView orderSearchIvBack;

    /**
     * Takes nine positional arguments, three LinearLayouts and two ImageViews among them, so
     * swapping two of the same type still compiles and binds the wrong view.
     */
    public SearchOrderFilterBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText orderSearchFilterEtSearch,
            @NonNull TagFlowLayout orderSearchFilterFlowLayout,
            @NonNull ImageView orderSearchFilterIvClearHistory,
            @NonNull LinearLayout orderSearchFilterLlHistoryContainer,
            @NonNull LinearLayout orderSearchFilterLlSearchText,
            @NonNull LinearLayout orderSearchFilterTitle,
            @NonNull TextView orderSearchFilterTvFilter,
            @NonNull ImageView orderSearchIvBack) {
        this.rootView = rootView;
        this.orderSearchFilterEtSearch = orderSearchFilterEtSearch;
        this.orderSearchFilterFlowLayout = orderSearchFilterFlowLayout;
        this.orderSearchFilterIvClearHistory = orderSearchFilterIvClearHistory;
        this.orderSearchFilterLlHistoryContainer = orderSearchFilterLlHistoryContainer;
        this.orderSearchFilterLlSearchText = orderSearchFilterLlSearchText;
        this.orderSearchFilterTitle = orderSearchFilterTitle;
        this.orderSearchFilterTvFilter = orderSearchFilterTvFilter;
        this.orderSearchIvBack = orderSearchIvBack;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }
}
