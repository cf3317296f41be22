/*
 * Stores fifteen views of one order list layout in final fields that the constructor sets once;
 * getRoot returns the RelativeLayout at the top. The fields include a refreshable list, two check
 * boxes, two radio buttons and several bottom bars. The class holds only references and no state
 * of its own, so any checked, selected or visible state is read from the views themselves.
 */
package app.binding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of a layout, kept as the page found them.
 */
public final class OrderFragmentBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView imgBatchComment;

    @NonNull
    public final ImageView imgBatchReceive;

    /**
     * A CheckBox keeps its own checked state, and this class does not mirror or sync it.
     * itemOrderCheckbox and itemRecCheckbox are independent of each other.
     */
    @NonNull
    public final CheckBox itemOrderCheckbox;

    @NonNull
    public final CheckBox itemRecCheckbox;

    @NonNull
    public final LinearLayout llEvaluteBottom;

    @NonNull
    public final LinearLayout llReceiveBottom;

    /**
     * llTotalRecCheck and llTotalcheck are two distinct LinearLayouts whose names differ only
     * slightly, so check which one a change is meant for.
     */
    @NonNull
    public final LinearLayout llTotalRecCheck;

    @NonNull
    public final LinearLayout llTotalcheck;

    @NonNull
    public final ImageView load;

    @NonNull
    public final SmartRefreshLayout orderFragmentRefreshLayout;

    @NonNull
    public final RelativeLayout orderFragmentRlTop;

    @NonNull
    public final RecyclerView orderFragmentRv;

    /**
     * This class does not link the two RadioButtons. Whether checking one unchecks the other
     * depends on their parent in the layout, not on this code.
     */
    @NonNull
    public final RadioButton orderFragmentTvDefault;

    @NonNull
    public final RadioButton orderFragmentTvSendSort;

    public OrderFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgBatchComment,
            @NonNull ImageView imgBatchReceive,
            @NonNull CheckBox itemOrderCheckbox,
            @NonNull CheckBox itemRecCheckbox,
            @NonNull LinearLayout llEvaluteBottom,
            @NonNull LinearLayout llReceiveBottom,
            @NonNull LinearLayout llTotalRecCheck,
            @NonNull LinearLayout llTotalcheck,
            @NonNull ImageView load,
            @NonNull SmartRefreshLayout orderFragmentRefreshLayout,
            @NonNull RelativeLayout orderFragmentRlTop,
            @NonNull RecyclerView orderFragmentRv,
            @NonNull RadioButton orderFragmentTvDefault,
            @NonNull RadioButton orderFragmentTvSendSort) {
        // Arguments are stored as given. The @NonNull marks add no runtime check.
        this.rootView = rootView;
        this.imgBatchComment = imgBatchComment;
        this.imgBatchReceive = imgBatchReceive;
        this.itemOrderCheckbox = itemOrderCheckbox;
        this.itemRecCheckbox = itemRecCheckbox;
        this.llEvaluteBottom = llEvaluteBottom;
        this.llReceiveBottom = llReceiveBottom;
        this.llTotalRecCheck = llTotalRecCheck;
        this.llTotalcheck = llTotalcheck;
        this.load = load;
        this.orderFragmentRefreshLayout = orderFragmentRefreshLayout;
        this.orderFragmentRlTop = orderFragmentRlTop;
        this.orderFragmentRv = orderFragmentRv;
        this.orderFragmentTvDefault = orderFragmentTvDefault;
        this.orderFragmentTvSendSort = orderFragmentTvSendSort;
    }

    /**
     * This returns the RelativeLayout root received by the constructor, widened to View.
     */
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
