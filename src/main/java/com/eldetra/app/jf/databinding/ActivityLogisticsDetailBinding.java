/*
 * Wraps the activity_logistics_detail layout in an object holding its LinearLayout root, a
 * RecyclerView, a SmartRefreshLayout and a JYTitleBar. inflate hands the inflated root to bind,
 * which finds the three children in field order. bind builds the holder only if all three are
 * present; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.eldetra.app.jf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.widgets.JYTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding of res/layout/activity_logistics_detail.xml: its root and the views the screen uses.
 */
public final class ActivityLogisticsDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerviewLogisticsDetail;

    @NonNull
    public final SmartRefreshLayout refreshlayoutLogisticsDetail;

    @NonNull
    public final JYTitleBar titlebarLogisticsDetail;

    /**
     * Reached only from bind, after all three views are found. The arguments follow the field
     * order.
     */
    private ActivityLogisticsDetailBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerviewLogisticsDetail,
            @NonNull SmartRefreshLayout refreshlayoutLogisticsDetail,
            @NonNull JYTitleBar titlebarLogisticsDetail) {
        this.rootView = rootView;
        this.recyclerviewLogisticsDetail = recyclerviewLogisticsDetail;
        this.refreshlayoutLogisticsDetail = refreshlayoutLogisticsDetail;
        this.titlebarLogisticsDetail = titlebarLogisticsDetail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLogisticsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches here: parent only lends layout params, and addView attaches
     * afterwards. So attachToParent true requires a non-null parent.
     */
    @NonNull
    public static ActivityLogisticsDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_logistics_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: if recyclerview_logistics_detail is found but refreshlayout_logistics_detail is
     * not, the second check breaks with id holding the refresh layout's id. The message names it
     * even if the title bar is missing too. A found view of the wrong class fails with a
     * ClassCastException at its assignment.
     */
    @NonNull
    public static ActivityLogisticsDetailBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the exception below names the first one missing.
        int id;
        missingId: {
            id = R.id.recyclerview_logistics_detail;
            RecyclerView recyclerviewLogisticsDetail = ViewBindings.findChildViewById(rootView, id);
            if (recyclerviewLogisticsDetail == null) {
                break missingId;
            }

            id = R.id.refreshlayout_logistics_detail;
            SmartRefreshLayout refreshlayoutLogisticsDetail = ViewBindings.findChildViewById(rootView, id);
            if (refreshlayoutLogisticsDetail == null) {
                break missingId;
            }

            id = R.id.titlebar_logistics_detail;
            JYTitleBar titlebarLogisticsDetail = ViewBindings.findChildViewById(rootView, id);
            if (titlebarLogisticsDetail == null) {
                break missingId;
            }

            // bind casts the root here, so a layout whose top element is not a LinearLayout fails
            // only after all three lookups pass.
            return new ActivityLogisticsDetailBinding((LinearLayout) rootView, recyclerviewLogisticsDetail, refreshlayoutLogisticsDetail, titlebarLogisticsDetail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
