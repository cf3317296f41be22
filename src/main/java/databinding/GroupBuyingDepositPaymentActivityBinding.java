/*
 * Binds the group buying deposit payment screen. inflate builds
 * R.layout.group_buying_deposit_payment_activity, and bind finds ten required children by id in a
 * fixed order, failing on the first one absent with its resource name. The holder keeps the
 * LinearLayout root and those ten views in final fields. Calling bind again on the same root
 * yields a new holder that refers to the same view objects.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.widgets.JYTitleBar;

/**
 * View binding of res/layout/group_buying_deposit_payment_activity.xml: its root and the views the screen uses.
 */
public final class GroupBuyingDepositPaymentActivityBinding implements ViewBinding {
    /**
     * Root returned by getRoot; typed LinearLayout because bind casts the root to that class.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView bg;

    @NonNull
    public final CheckBox gbDepositPaymentCbAgreement;

    @NonNull
    public final ConstraintLayout gbDepositPaymentClBottomContainer;

    @NonNull
    public final RecyclerView gbDepositPaymentRecyclerView;

    @NonNull
    public final JYTitleBar gbDepositPaymentTitleBar;

    @NonNull
    public final TextView gbDepositPaymentTvDepositAgreement;

    @NonNull
    public final TextView gbDepositPaymentTvPay;

    /**
     * This and the next two price text views are each a separate required lookup in bind, so all
     * three ids must exist in the layout.
     */
    @NonNull
    public final TextView gbDepositPaymentTvDepositPrice;

    @NonNull
    public final TextView gbDepositPaymentTvBottomDepositPrice;

    @NonNull
    public final TextView gbDepositPaymentTvArrearPrice;

    /**
     * Private, so holders come only from bind, after every lookup has succeeded.
     */
    private GroupBuyingDepositPaymentActivityBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView bg,
            @NonNull CheckBox gbDepositPaymentCbAgreement,
            @NonNull ConstraintLayout gbDepositPaymentClBottomContainer,
            @NonNull RecyclerView gbDepositPaymentRecyclerView,
            @NonNull JYTitleBar gbDepositPaymentTitleBar,
            @NonNull TextView gbDepositPaymentTvDepositAgreement,
            @NonNull TextView gbDepositPaymentTvPay,
            @NonNull TextView gbDepositPaymentTvDepositPrice,
            @NonNull TextView gbDepositPaymentTvBottomDepositPrice,
            @NonNull TextView gbDepositPaymentTvArrearPrice) {
        this.rootView = rootView;
        this.bg = bg;
        this.gbDepositPaymentCbAgreement = gbDepositPaymentCbAgreement;
        this.gbDepositPaymentClBottomContainer = gbDepositPaymentClBottomContainer;
        this.gbDepositPaymentRecyclerView = gbDepositPaymentRecyclerView;
        this.gbDepositPaymentTitleBar = gbDepositPaymentTitleBar;
        this.gbDepositPaymentTvDepositAgreement = gbDepositPaymentTvDepositAgreement;
        this.gbDepositPaymentTvPay = gbDepositPaymentTvPay;
        this.gbDepositPaymentTvDepositPrice = gbDepositPaymentTvDepositPrice;
        this.gbDepositPaymentTvBottomDepositPrice = gbDepositPaymentTvBottomDepositPrice;
        this.gbDepositPaymentTvArrearPrice = gbDepositPaymentTvArrearPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflate with a null parent and no attaching; with no parent, the root's own
     * layout_ attributes are not turned into layout params.
     */
    @NonNull
    public static GroupBuyingDepositPaymentActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupBuyingDepositPaymentActivityBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; parent serves only for layout params,
        // and the addView below attaches when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.group_buying_deposit_payment_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupBuyingDepositPaymentActivityBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the exception below names the first one missing.
        int id;
        // Each step sets id before its lookup so that, on a break, id names the view that was not
        // found; for example, if gb_deposit_payment_title_bar is missing, the fifth lookup breaks,
        // the five after it are skipped and the message ends with that id's name.
        missingId: {
            id = R.id.bg;
            // findChildViewById searches the root's descendants; a view that has this id but is
            // not an ImageView fails with ClassCastException at this assignment instead of
            // reaching the throw below.
            ImageView bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.gb_deposit_payment_cb_agreement;
            CheckBox gbDepositPaymentCbAgreement = ViewBindings.findChildViewById(rootView, id);
            if (gbDepositPaymentCbAgreement == null) {
                break missingId;
            }

            id = R.id.gb_deposit_payment_cl_bottom_container;
            ConstraintLayout gbDepositPaymentClBottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (gbDepositPaymentClBottomContainer == null) {
                break missingId;
            }

            id = R.id.gb_deposit_payment_recycler_view;
            RecyclerView gbDepositPaymentRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (gbDepositPaymentRecyclerView == null) {
                break missingId;
            }

            id = R.id.gb_deposit_payment_title_bar;
            JYTitleBar gbDepositPaymentTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (gbDepositPaymentTitleBar == null) {
                break missingId;
            }

            id = R.id.gb_deposit_payment_tv_deposit_agreement;
            TextView gbDepositPaymentTvDepositAgreement = ViewBindings.findChildViewById(rootView, id);
            if (gbDepositPaymentTvDepositAgreement == null) {
                break missingId;
            }

            id = R.id.gb_deposit_payment_tv_pay;
            TextView gbDepositPaymentTvPay = ViewBindings.findChildViewById(rootView, id);
            if (gbDepositPaymentTvPay == null) {
                break missingId;
            }

            id = R.id.gb_deposit_payment_tv_deposit_price;
            TextView gbDepositPaymentTvDepositPrice = ViewBindings.findChildViewById(rootView, id);
            if (gbDepositPaymentTvDepositPrice == null) {
                break missingId;
            }

            id = R.id.gb_deposit_payment_tv_bottom_deposit_price;
            TextView gbDepositPaymentTvBottomDepositPrice = ViewBindings.findChildViewById(rootView, id);
            if (gbDepositPaymentTvBottomDepositPrice == null) {
                break missingId;
            }

            id = R.id.gb_deposit_payment_tv_arrear_price;
            TextView gbDepositPaymentTvArrearPrice = ViewBindings.findChildViewById(rootView, id);
            if (gbDepositPaymentTvArrearPrice == null) {
                break missingId;
            }

            // Casts the root to LinearLayout, so the layout's root must be of that class.
            return new GroupBuyingDepositPaymentActivityBinding((LinearLayout) rootView, bg, gbDepositPaymentCbAgreement, gbDepositPaymentClBottomContainer, gbDepositPaymentRecyclerView, gbDepositPaymentTitleBar, gbDepositPaymentTvDepositAgreement, gbDepositPaymentTvPay, gbDepositPaymentTvDepositPrice, gbDepositPaymentTvBottomDepositPrice, gbDepositPaymentTvArrearPrice);
        }
        // Reached only by a break; getResourceName turns the int id into its full package:id/entry
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
