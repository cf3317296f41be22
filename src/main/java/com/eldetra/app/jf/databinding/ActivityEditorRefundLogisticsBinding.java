/*
 * Wraps the activity_editor_refund_logistics layout in an object holding its LinearLayout root and
 * seven child views: a Button, two EditTexts, two ImageViews, a LinearLayout and a JYTitleBar.
 * Both inflate overloads end in bind, and bind can also be handed a view inflated elsewhere. bind
 * looks the children up by id in the same order as the fields and builds the holder only when all
 * seven are found, so callers never get a holder with a null field. The first id that finds
 * nothing ends the search with a NullPointerException naming that resource.
 */
package com.eldetra.app.jf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.widgets.JYTitleBar;

/**
 * View binding of res/layout/activity_editor_refund_logistics.xml: its root and the views the screen uses.
 */
public final class ActivityEditorRefundLogisticsBinding implements ViewBinding {
    /**
     * bind casts the passed root to LinearLayout. A layout whose top element is another class
     * therefore fails with a ClassCastException, and only after all seven child lookups have
     * succeeded.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Each view field is set once in the constructor and is non-null, because bind throws before
     * constructing whenever a lookup returns null.
     */
    @NonNull
    public final Button activityEditorRefundLogisticsBtnCommit;

    @NonNull
    public final EditText activityEditorRefundLogisticsEtDeliver;

    @NonNull
    public final EditText activityEditorRefundLogisticsEtSelectCompany;

    @NonNull
    public final ImageView activityEditorRefundLogisticsIvScan;

    @NonNull
    public final ImageView activityEditorRefundLogisticsIvSelect;

    @NonNull
    public final LinearLayout activityEditorRefundLogisticsLlSelect;

    @NonNull
    public final JYTitleBar activityEditorRefundLogisticsTitleBar;

    /**
     * Private, so instances come only from bind. Parameters are matched to bind's arguments by
     * position only: swapping the two EditText or the two ImageView arguments would still compile
     * but put the wrong views in the fields.
     */
    private ActivityEditorRefundLogisticsBinding(@NonNull LinearLayout rootView,
            @NonNull Button activityEditorRefundLogisticsBtnCommit,
            @NonNull EditText activityEditorRefundLogisticsEtDeliver,
            @NonNull EditText activityEditorRefundLogisticsEtSelectCompany,
            @NonNull ImageView activityEditorRefundLogisticsIvScan,
            @NonNull ImageView activityEditorRefundLogisticsIvSelect,
            @NonNull LinearLayout activityEditorRefundLogisticsLlSelect,
            @NonNull JYTitleBar activityEditorRefundLogisticsTitleBar) {
        this.rootView = rootView;
        this.activityEditorRefundLogisticsBtnCommit = activityEditorRefundLogisticsBtnCommit;
        this.activityEditorRefundLogisticsEtDeliver = activityEditorRefundLogisticsEtDeliver;
        this.activityEditorRefundLogisticsEtSelectCompany = activityEditorRefundLogisticsEtSelectCompany;
        this.activityEditorRefundLogisticsIvScan = activityEditorRefundLogisticsIvScan;
        this.activityEditorRefundLogisticsIvSelect = activityEditorRefundLogisticsIvSelect;
        this.activityEditorRefundLogisticsLlSelect = activityEditorRefundLogisticsLlSelect;
        this.activityEditorRefundLogisticsTitleBar = activityEditorRefundLogisticsTitleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditorRefundLogisticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach even when attachToParent is true. It therefore uses
     * parent only to build layout params and returns the layout's own root, which addView then
     * attaches. With attachToParent true, parent must be non-null or addView throws; with it
     * false, parent may be null.
     */
    @NonNull
    public static ActivityEditorRefundLogisticsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_editor_refund_logistics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup result is checked against the declared local type at its assignment, so a view
     * with the right id but a different class fails with a ClassCastException rather than a break.
     * Example: with btn_commit present and et_deliver absent, the second check breaks out holding
     * the et_deliver id, and the message ends with that entry's resource name.
     */
    @NonNull
    public static ActivityEditorRefundLogisticsBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the exception below names the first one missing.
        int id;
        missingId: {
            id = R.id.activity_editor_refund_logistics_btn_commit;
            Button activityEditorRefundLogisticsBtnCommit = ViewBindings.findChildViewById(rootView, id);
            if (activityEditorRefundLogisticsBtnCommit == null) {
                break missingId;
            }

            id = R.id.activity_editor_refund_logistics_et_deliver;
            EditText activityEditorRefundLogisticsEtDeliver = ViewBindings.findChildViewById(rootView, id);
            if (activityEditorRefundLogisticsEtDeliver == null) {
                break missingId;
            }

            id = R.id.activity_editor_refund_logistics_et_select_company;
            EditText activityEditorRefundLogisticsEtSelectCompany = ViewBindings.findChildViewById(rootView, id);
            if (activityEditorRefundLogisticsEtSelectCompany == null) {
                break missingId;
            }

            id = R.id.activity_editor_refund_logistics_iv_scan;
            ImageView activityEditorRefundLogisticsIvScan = ViewBindings.findChildViewById(rootView, id);
            if (activityEditorRefundLogisticsIvScan == null) {
                break missingId;
            }

            id = R.id.activity_editor_refund_logistics_iv_select;
            ImageView activityEditorRefundLogisticsIvSelect = ViewBindings.findChildViewById(rootView, id);
            if (activityEditorRefundLogisticsIvSelect == null) {
                break missingId;
            }

            id = R.id.activity_editor_refund_logistics_ll_select;
            LinearLayout activityEditorRefundLogisticsLlSelect = ViewBindings.findChildViewById(rootView, id);
            if (activityEditorRefundLogisticsLlSelect == null) {
                break missingId;
            }

            id = R.id.activity_editor_refund_logistics_title_bar;
            JYTitleBar activityEditorRefundLogisticsTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (activityEditorRefundLogisticsTitleBar == null) {
                break missingId;
            }

            return new ActivityEditorRefundLogisticsBinding((LinearLayout) rootView, activityEditorRefundLogisticsBtnCommit, activityEditorRefundLogisticsEtDeliver, activityEditorRefundLogisticsEtSelectCompany, activityEditorRefundLogisticsIvScan, activityEditorRefundLogisticsIvSelect, activityEditorRefundLogisticsLlSelect, activityEditorRefundLogisticsTitleBar);
        }
        // Reached only through a break; getResourceName turns the int id into its
        // package:type/entry form so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
