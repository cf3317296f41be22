/*
 * Wraps the root LinearLayout of an inflated layout and seven required children: a card, a toolbar
 * layout, a title bar, a RecyclerView, two text views and a check box. The inflate overloads build
 * the view tree and pass its root to bind, and bind may also be used on a tree inflated elsewhere.
 * bind finds each child by id in field order and throws at the first missing one, so a returned
 * binding has all eight fields non-null.
 */
package com.eldetra.app.jf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.widgets.JYTitleBar;

/**
 * View binding of res/layout/fragment_fail_job.xml: its root and the views the screen uses.
 */
public final class FragmentFailJobBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CardView downloadImg;

    @NonNull
    public final RelativeLayout homeToolbarLayout;

    @NonNull
    public final JYTitleBar newMonthlyTitleBar;

    @NonNull
    public final RecyclerView recycler;

    /**
     * Typed as a TextView; the lookup of the scrollable id in bind fails with ClassCastException
     * if the view found there is of another type.
     */
    @NonNull
    public final TextView scrollable;

    @NonNull
    public final CheckBox shopSelect;

    @NonNull
    public final TextView textViewGif;

    /**
     * Private; bind is the sole caller and passes the views in the order it looked them up.
     */
    private FragmentFailJobBinding(@NonNull LinearLayout rootView,
            @NonNull CardView downloadImg,
            @NonNull RelativeLayout homeToolbarLayout,
            @NonNull JYTitleBar newMonthlyTitleBar,
            @NonNull RecyclerView recycler,
            @NonNull TextView scrollable,
            @NonNull CheckBox shopSelect,
            @NonNull TextView textViewGif) {
        this.rootView = rootView;
        this.downloadImg = downloadImg;
        this.homeToolbarLayout = homeToolbarLayout;
        this.newMonthlyTitleBar = newMonthlyTitleBar;
        this.recycler = recycler;
        this.scrollable = scrollable;
        this.shopSelect = shopSelect;
        this.textViewGif = textViewGif;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFailJobBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFailJobBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Never attached during inflation; attachment, when asked for, is the explicit addView
        // below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_fail_job, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFailJobBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the exception below names the first one missing.
        int id;
        // Lookups stop at the first failure: if download_img is missing, none of the six later ids
        // are searched and the message names download_img.
        missingId: {
            id = R.id.download_img;
            CardView downloadImg = ViewBindings.findChildViewById(rootView, id);
            if (downloadImg == null) {
                break missingId;
            }

            id = R.id.home_toolbar_layout;
            RelativeLayout homeToolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (homeToolbarLayout == null) {
                break missingId;
            }

            id = R.id.new_monthly_titleBar;
            JYTitleBar newMonthlyTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (newMonthlyTitleBar == null) {
                break missingId;
            }

            // Other layouts may use the same id name, but the lookup runs only under this
            // rootView, so views in other trees are not picked up.
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.scrollable;
            TextView scrollable = ViewBindings.findChildViewById(rootView, id);
            if (scrollable == null) {
                break missingId;
            }

            id = R.id.shop_select;
            CheckBox shopSelect = ViewBindings.findChildViewById(rootView, id);
            if (shopSelect == null) {
                break missingId;
            }

            id = R.id.text_view_gif;
            TextView textViewGif = ViewBindings.findChildViewById(rootView, id);
            if (textViewGif == null) {
                break missingId;
            }

            return new FragmentFailJobBinding((LinearLayout) rootView, downloadImg, homeToolbarLayout, newMonthlyTitleBar, recycler, scrollable, shopSelect, textViewGif);
        }
        // Example: with the first six views found and text_view_gif missing, id holds
        // R.id.text_view_gif and the message ends in <package>:id/text_view_gif.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
