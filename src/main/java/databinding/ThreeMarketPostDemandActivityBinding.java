/*
 * Connects an inflated post-demand screen layout to typed references to its views. inflate turns
 * the layout resource into a view tree, may add it to a parent, and hands the root to bind. bind
 * looks up each required child by id in a fixed order, and then either builds the binding through
 * the private constructor or throws naming the first id it could not find. The resulting object
 * only holds the references, each set once, so callers read the views from its fields and the tree
 * from getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.widgets.JYTitleBar;

/**
 * View binding of res/layout/three_market_post_demand_activity.xml: its root and the views the screen uses.
 */
public final class ThreeMarketPostDemandActivityBinding implements ViewBinding {
    /**
     * The layout's top view, the same object bind was given, cast to LinearLayout; getRoot returns
     * it.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * If several views are absent, the exception names this one, since bind checks it first.
     */
    @NonNull
    public final LinearLayout bottomContentLayout;

    @NonNull
    public final Button threeMarketPostDemandBtnConfirm;

    @NonNull
    public final EditText threeMarketPostDemandEtContactName;

    @NonNull
    public final EditText threeMarketPostDemandEtContactNumber;

    @NonNull
    public final EditText threeMarketPostDemandEtDemand;

    @NonNull
    public final EditText threeMarketPostDemandEtProductEstimatedQuantity;

    @NonNull
    public final EditText threeMarketPostDemandEtProductName;

    /**
     * The binding only holds this reference; it sets no adapter or layout manager on the list.
     */
    @NonNull
    public final RecyclerView threeMarketPostDemandRecyclerView;

    /**
     * A custom title bar view; bind's lookup casts to JYTitleBar, so the view under this id must
     * be of that class.
     */
    @NonNull
    public final JYTitleBar threeMarketPostDemandTitleBar;

    @NonNull
    public final TextView threeMarketPostDemandTvBuyType;

    @NonNull
    public final TextView threeMarketPostDemandTvBuyTypeHint;

    @NonNull
    public final TextView threeMarketPostDemandTvContactNameHint;

    @NonNull
    public final TextView threeMarketPostDemandTvContactNumber;

    @NonNull
    public final TextView threeMarketPostDemandTvImageNum;

    @NonNull
    public final TextView threeMarketPostDemandTvProductEstimatedQuantity;

    @NonNull
    public final TextView threeMarketPostDemandTvProductName;

    /**
     * Private so that only bind, after every lookup has returned non-null, can build an instance;
     * the arguments follow the field order.
     */
    private ThreeMarketPostDemandActivityBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout bottomContentLayout,
            @NonNull Button threeMarketPostDemandBtnConfirm,
            @NonNull EditText threeMarketPostDemandEtContactName,
            @NonNull EditText threeMarketPostDemandEtContactNumber,
            @NonNull EditText threeMarketPostDemandEtDemand,
            @NonNull EditText threeMarketPostDemandEtProductEstimatedQuantity,
            @NonNull EditText threeMarketPostDemandEtProductName,
            @NonNull RecyclerView threeMarketPostDemandRecyclerView,
            @NonNull JYTitleBar threeMarketPostDemandTitleBar,
            @NonNull TextView threeMarketPostDemandTvBuyType,
            @NonNull TextView threeMarketPostDemandTvBuyTypeHint,
            @NonNull TextView threeMarketPostDemandTvContactNameHint,
            @NonNull TextView threeMarketPostDemandTvContactNumber,
            @NonNull TextView threeMarketPostDemandTvImageNum,
            @NonNull TextView threeMarketPostDemandTvProductEstimatedQuantity,
            @NonNull TextView threeMarketPostDemandTvProductName) {
        // Each field is final and assigned once here, so the references stay the same for the life
        // of the binding.
        this.rootView = rootView;
        this.bottomContentLayout = bottomContentLayout;
        this.threeMarketPostDemandBtnConfirm = threeMarketPostDemandBtnConfirm;
        this.threeMarketPostDemandEtContactName = threeMarketPostDemandEtContactName;
        this.threeMarketPostDemandEtContactNumber = threeMarketPostDemandEtContactNumber;
        this.threeMarketPostDemandEtDemand = threeMarketPostDemandEtDemand;
        this.threeMarketPostDemandEtProductEstimatedQuantity = threeMarketPostDemandEtProductEstimatedQuantity;
        this.threeMarketPostDemandEtProductName = threeMarketPostDemandEtProductName;
        this.threeMarketPostDemandRecyclerView = threeMarketPostDemandRecyclerView;
        this.threeMarketPostDemandTitleBar = threeMarketPostDemandTitleBar;
        this.threeMarketPostDemandTvBuyType = threeMarketPostDemandTvBuyType;
        this.threeMarketPostDemandTvBuyTypeHint = threeMarketPostDemandTvBuyTypeHint;
        this.threeMarketPostDemandTvContactNameHint = threeMarketPostDemandTvContactNameHint;
        this.threeMarketPostDemandTvContactNumber = threeMarketPostDemandTvContactNumber;
        this.threeMarketPostDemandTvImageNum = threeMarketPostDemandTvImageNum;
        this.threeMarketPostDemandTvProductEstimatedQuantity = threeMarketPostDemandTvProductEstimatedQuantity;
        this.threeMarketPostDemandTvProductName = threeMarketPostDemandTvProductName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root with its concrete LinearLayout type, narrower than the View that
        // ViewBinding declares.
        return rootView;
    }

    @NonNull
    public static ThreeMarketPostDemandActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without parent layout params and is left detached
        // for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThreeMarketPostDemandActivityBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when attaching is asked for: a non-null parent
        // still lets the inflater build layout params for the root from its layout_ attributes,
        // and the explicit addView below does the attaching.
        View root = inflater.inflate(R.layout.three_market_post_demand_activity, parent, false);
        // When this is true, parent must be non-null, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional attach, so a missing view throws with the root already
        // added to the parent.
        return bind(root);
    }

    /**
     * Accepts any already inflated tree, not only one from inflate; rootView must be a
     * LinearLayout or the final cast throws ClassCastException.
     */
    @NonNull
    public static ThreeMarketPostDemandActivityBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the exception below names the first one missing.
        int id;
        // A labeled block: each failed lookup breaks out of it to the throw below, and only a run
        // where every lookup succeeds reaches the return inside.
        missingId: {
            id = R.id.bottom_content_layout;
            // findChildViewById searches the root's descendants for the id; the result is cast to
            // the declared type, so a view of another class under this id throws
            // ClassCastException here.
            LinearLayout bottomContentLayout = ViewBindings.findChildViewById(rootView, id);
            // All of these views are required: a null here means the tree has no view with this
            // id, which stops the binding at once.
            if (bottomContentLayout == null) {
                break missingId;
            }

            id = R.id.three_market_post_demand_btn_confirm;
            Button threeMarketPostDemandBtnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (threeMarketPostDemandBtnConfirm == null) {
                break missingId;
            }

            id = R.id.three_market_post_demand_et_contact_name;
            EditText threeMarketPostDemandEtContactName = ViewBindings.findChildViewById(rootView, id);
            if (threeMarketPostDemandEtContactName == null) {
                break missingId;
            }

            id = R.id.three_market_post_demand_et_contact_number;
            EditText threeMarketPostDemandEtContactNumber = ViewBindings.findChildViewById(rootView, id);
            if (threeMarketPostDemandEtContactNumber == null) {
                break missingId;
            }

            id = R.id.three_market_post_demand_et_demand;
            EditText threeMarketPostDemandEtDemand = ViewBindings.findChildViewById(rootView, id);
            if (threeMarketPostDemandEtDemand == null) {
                break missingId;
            }

            id = R.id.three_market_post_demand_et_product_estimated_quantity;
            EditText threeMarketPostDemandEtProductEstimatedQuantity = ViewBindings.findChildViewById(rootView, id);
            if (threeMarketPostDemandEtProductEstimatedQuantity == null) {
                break missingId;
            }

            id = R.id.three_market_post_demand_et_product_name;
            EditText threeMarketPostDemandEtProductName = ViewBindings.findChildViewById(rootView, id);
            if (threeMarketPostDemandEtProductName == null) {
                break missingId;
            }

            id = R.id.three_market_post_demand_recycler_view;
            RecyclerView threeMarketPostDemandRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (threeMarketPostDemandRecyclerView == null) {
                break missingId;
            }

            id = R.id.three_market_post_demand_title_bar;
            JYTitleBar threeMarketPostDemandTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (threeMarketPostDemandTitleBar == null) {
                break missingId;
            }

            id = R.id.three_market_post_demand_tv_buy_type;
            TextView threeMarketPostDemandTvBuyType = ViewBindings.findChildViewById(rootView, id);
            if (threeMarketPostDemandTvBuyType == null) {
                break missingId;
            }

            id = R.id.three_market_post_demand_tv_buy_type_hint;
            TextView threeMarketPostDemandTvBuyTypeHint = ViewBindings.findChildViewById(rootView, id);
            if (threeMarketPostDemandTvBuyTypeHint == null) {
                break missingId;
            }

            id = R.id.three_market_post_demand_tv_contact_name_hint;
            TextView threeMarketPostDemandTvContactNameHint = ViewBindings.findChildViewById(rootView, id);
            if (threeMarketPostDemandTvContactNameHint == null) {
                break missingId;
            }

            id = R.id.three_market_post_demand_tv_contact_number;
            TextView threeMarketPostDemandTvContactNumber = ViewBindings.findChildViewById(rootView, id);
            if (threeMarketPostDemandTvContactNumber == null) {
                break missingId;
            }

            id = R.id.three_market_post_demand_tv_image_num;
            TextView threeMarketPostDemandTvImageNum = ViewBindings.findChildViewById(rootView, id);
            if (threeMarketPostDemandTvImageNum == null) {
                break missingId;
            }

            id = R.id.three_market_post_demand_tv_product_estimated_quantity;
            TextView threeMarketPostDemandTvProductEstimatedQuantity = ViewBindings.findChildViewById(rootView, id);
            if (threeMarketPostDemandTvProductEstimatedQuantity == null) {
                break missingId;
            }

            // Last lookup; getting past it means all sixteen child views were found.
            id = R.id.three_market_post_demand_tv_product_name;
            TextView threeMarketPostDemandTvProductName = ViewBindings.findChildViewById(rootView, id);
            if (threeMarketPostDemandTvProductName == null) {
                break missingId;
            }

            // The root itself is not looked up; it is passed through with a cast, and the sixteen
            // found views follow in field order.
            return new ThreeMarketPostDemandActivityBinding((LinearLayout) rootView, bottomContentLayout, threeMarketPostDemandBtnConfirm, threeMarketPostDemandEtContactName, threeMarketPostDemandEtContactNumber, threeMarketPostDemandEtDemand, threeMarketPostDemandEtProductEstimatedQuantity, threeMarketPostDemandEtProductName, threeMarketPostDemandRecyclerView, threeMarketPostDemandTitleBar, threeMarketPostDemandTvBuyType, threeMarketPostDemandTvBuyTypeHint, threeMarketPostDemandTvContactNameHint, threeMarketPostDemandTvContactNumber, threeMarketPostDemandTvImageNum, threeMarketPostDemandTvProductEstimatedQuantity, threeMarketPostDemandTvProductName);
        }
        // id still holds the id of the lookup that broke out, so getResourceName gives its full
        // package:id/entry name, e.g. ending in id/three_market_post_demand_tv_image_num when that
        // view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, so callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
