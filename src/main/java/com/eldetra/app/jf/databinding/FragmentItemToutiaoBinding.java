/*
 * Binds the root LinearLayout of an inflated list screen to three required children: a no-data
 * text view, a RecyclerView and a SmartRefreshLayout pull-to-refresh container. inflate inflates
 * the layout and hands its root to bind. bind resolves the three ids in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.eldetra.app.jf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldetra.app.jf.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding of res/layout/fragment_item_toutiao.xml: its root and the views the screen uses.
 */
public final class FragmentItemToutiaoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView noData;

    @NonNull
    public final RecyclerView toutiaoRecyclerview;

    @NonNull
    public final SmartRefreshLayout toutiaoRefreshLayout;

    /**
     * Reached only from bind, with every view already checked for null.
     */
    private FragmentItemToutiaoBinding(@NonNull LinearLayout rootView,
            @NonNull TextView noData,
            @NonNull RecyclerView toutiaoRecyclerview,
            @NonNull SmartRefreshLayout toutiaoRefreshLayout) {
        this.rootView = rootView;
        this.noData = noData;
        this.toutiaoRecyclerview = toutiaoRecyclerview;
        this.toutiaoRefreshLayout = toutiaoRefreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentItemToutiaoBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentItemToutiaoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout root, not a parent, is returned because attachToRoot is false; bind relies on
        // that when it casts the root to LinearLayout.
        View root = inflater.inflate(R.layout.fragment_item_toutiao, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentItemToutiaoBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the exception below names the first one missing.
        int id;
        // Break target: each failed lookup jumps past the return to the throw, leaving id set to
        // the failing resource.
        missingId: {
            id = R.id.no_data;
            TextView noData = ViewBindings.findChildViewById(rootView, id);
            if (noData == null) {
                break missingId;
            }

            id = R.id.toutiao_recyclerview;
            RecyclerView toutiaoRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (toutiaoRecyclerview == null) {
                break missingId;
            }

            id = R.id.toutiao_refresh_layout;
            SmartRefreshLayout toutiaoRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (toutiaoRefreshLayout == null) {
                break missingId;
            }

            return new FragmentItemToutiaoBinding((LinearLayout) rootView, noData, toutiaoRecyclerview, toutiaoRefreshLayout);
        }
        // If no_data is missing, id is still R.id.no_data, so the message names that entry and the
        // other two ids are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
