/*
 * Collects eighteen views of one search layout into final fields set once by the constructor, with
 * getRoot returning the ConstraintLayout at the top. By their names, the fields fall into two
 * groups: a history and title search group, and an order search group with several filter rows.
 * The class treats both groups alike and only stores them. No lookups happen here; the caller must
 * have found every view before calling the constructor.
 */
package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvevik.app.framework.widgets.zhyflowlayout.TagFlowLayout;

/**
 * Views of a layout, kept as the page found them.
 */
public final class GroupBuyingSearchBinding {
    /**
     * The field keeps the ConstraintLayout type, while getRoot returns it as a plain View. Callers
     * that need ConstraintLayout methods should read this field directly rather than cast the
     * result of getRoot.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TagFlowLayout historyFlowLayout;

    @NonNull
    public final ImageView clearHistoryImage;

    @NonNull
    public final ImageView clearTextImage;

    @NonNull
    public final LinearLayout historyContainer;

    /**
     * Here titleBar is a plain LinearLayout. In other holders of this package, a field with the
     * same name has a different type, so the name says nothing about the type.
     */
    @NonNull
    public final LinearLayout titleBar;

    @NonNull
    public final EditText searchEditText;

    @NonNull
    public final ImageView titleBackImage;

    /**
     * This is separate from searchEditText. The class keeps two EditText fields and does nothing
     * to keep their contents in step.
     */
    @NonNull
    public final EditText orderSearchEditText;

    @NonNull
    public final ImageView orderBackImage;

    /**
     * This field and the seven layout fields that follow are all LinearLayouts. Their order in the
     * constructor call must match the order of the parameters, because swapping two of them still
     * compiles.
     */
    @NonNull
    public final LinearLayout orderFilterLayout;

    @NonNull
    public final LinearLayout orderMarkLayout;

    @NonNull
    public final LinearLayout orderReceiverNameLayout;

    @NonNull
    public final LinearLayout orderReceiverPhoneLayout;

    @NonNull
    public final LinearLayout orderSearchTextLayout;

    @NonNull
    public final LinearLayout orderShippingCodeLayout;

    @NonNull
    public final LinearLayout orderShopNameLayout;

    @NonNull
    public final LinearLayout orderTitleLayout;

    public GroupBuyingSearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull TagFlowLayout historyFlowLayout,
            @NonNull ImageView clearHistoryImage,
            @NonNull ImageView clearTextImage,
            @NonNull LinearLayout historyContainer,
            @NonNull LinearLayout titleBar,
            @NonNull EditText searchEditText,
            @NonNull ImageView titleBackImage,
            @NonNull EditText orderSearchEditText,
            @NonNull ImageView orderBackImage,
            @NonNull LinearLayout orderFilterLayout,
            @NonNull LinearLayout orderMarkLayout,
            @NonNull LinearLayout orderReceiverNameLayout,
            @NonNull LinearLayout orderReceiverPhoneLayout,
            @NonNull LinearLayout orderSearchTextLayout,
            @NonNull LinearLayout orderShippingCodeLayout,
            @NonNull LinearLayout orderShopNameLayout,
            @NonNull LinearLayout orderTitleLayout) {
        // Each argument is stored as given. Nothing checks it for null or checks where it came
        // from.
        this.rootView = rootView;
        this.historyFlowLayout = historyFlowLayout;
        this.clearHistoryImage = clearHistoryImage;
        this.clearTextImage = clearTextImage;
        this.historyContainer = historyContainer;
        this.titleBar = titleBar;
        this.searchEditText = searchEditText;
        this.titleBackImage = titleBackImage;
        this.orderSearchEditText = orderSearchEditText;
        this.orderBackImage = orderBackImage;
        this.orderFilterLayout = orderFilterLayout;
        this.orderMarkLayout = orderMarkLayout;
        this.orderReceiverNameLayout = orderReceiverNameLayout;
        this.orderReceiverPhoneLayout = orderReceiverPhoneLayout;
        this.orderSearchTextLayout = orderSearchTextLayout;
        this.orderShippingCodeLayout = orderShippingCodeLayout;
        this.orderShopNameLayout = orderShopNameLayout;
        this.orderTitleLayout = orderTitleLayout;
    }

    /**
     * This returns the same ConstraintLayout the constructor received, widened to View.
     */
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
