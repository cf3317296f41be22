/*
 * Binds the views of the AI huaxing info layout. inflate builds the view tree and hands its root
 * to bind, which looks up ten required children by id and stores them, with the root, in final
 * fields. The lookups run inside a labelled block. The first null result breaks out of it, and the
 * method then throws a NullPointerException naming that id's resource, so a binding is created
 * only when every view was found.
 */
package com.eldetra.app.jf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.widgets.CustomRoundImageView;
import com.eldetra.app.jf.widgets.JYTitleBar;

/**
 * View binding of res/layout/activity_ai_huaxing_info.xml: its root and the views the screen uses.
 */
public final class ActivityAiHuaxingInfoBinding implements ViewBinding {
    /**
     * The layout's root, cast from the inflated view and returned by getRoot.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView aMDel;

    @NonNull
    public final CustomRoundImageView aMImg;

    @NonNull
    public final ConstraintLayout bottomContainer;

    @NonNull
    public final LinearLayout imgFromLocaleA;

    @NonNull
    public final JYTitleBar newMonthlyTitleBar;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final CardView setPass;

    @NonNull
    public final CheckBox shopSelect;

    @NonNull
    public final TextView text11;

    @NonNull
    public final TextView textTip;

    /**
     * Private, so instances come only from bind, after every lookup succeeded; that is what lets
     * each field be marked NonNull.
     */
    private ActivityAiHuaxingInfoBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView aMDel,
            @NonNull CustomRoundImageView aMImg,
            @NonNull ConstraintLayout bottomContainer,
            @NonNull LinearLayout imgFromLocaleA,
            @NonNull JYTitleBar newMonthlyTitleBar,
            @NonNull RecyclerView recycler,
            @NonNull CardView setPass,
            @NonNull CheckBox shopSelect,
            @NonNull TextView text11,
            @NonNull TextView textTip) {
        this.rootView = rootView;
        this.aMDel = aMDel;
        this.aMImg = aMImg;
        this.bottomContainer = bottomContainer;
        this.imgFromLocaleA = imgFromLocaleA;
        this.newMonthlyTitleBar = newMonthlyTitleBar;
        this.recycler = recycler;
        this.setPass = setPass;
        this.shopSelect = shopSelect;
        this.text11 = text11;
        this.textTip = textTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAiHuaxingInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes have no parent to build params from, and
        // the view comes back unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAiHuaxingInfoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets it supply the root's layout params without attaching;
        // attaching is done by addView below. With attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.activity_ai_huaxing_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAiHuaxingInfoBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the exception below names the first one missing.
        int id;
        // The order of the lookups decides which id is reported when several views are missing:
        // the first one in this sequence wins.
        missingId: {
            id = R.id.a_m_del;
            // findChildViewById searches the views below rootView, not rootView itself, and
            // returns null when no view has the id.
            ImageView aMDel = ViewBindings.findChildViewById(rootView, id);
            if (aMDel == null) {
                break missingId;
            }

            id = R.id.a_m_img;
            CustomRoundImageView aMImg = ViewBindings.findChildViewById(rootView, id);
            if (aMImg == null) {
                break missingId;
            }

            id = R.id.bottom_container;
            ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.img_from_locale_a;
            LinearLayout imgFromLocaleA = ViewBindings.findChildViewById(rootView, id);
            if (imgFromLocaleA == null) {
                break missingId;
            }

            id = R.id.new_monthly_titleBar;
            JYTitleBar newMonthlyTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (newMonthlyTitleBar == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.set_pass;
            CardView setPass = ViewBindings.findChildViewById(rootView, id);
            if (setPass == null) {
                break missingId;
            }

            id = R.id.shop_select;
            CheckBox shopSelect = ViewBindings.findChildViewById(rootView, id);
            if (shopSelect == null) {
                break missingId;
            }

            id = R.id.text11;
            TextView text11 = ViewBindings.findChildViewById(rootView, id);
            if (text11 == null) {
                break missingId;
            }

            id = R.id.text_tip;
            TextView textTip = ViewBindings.findChildViewById(rootView, id);
            if (textTip == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; a layout whose root is of another type fails here
            // with a ClassCastException.
            return new ActivityAiHuaxingInfoBinding((LinearLayout) rootView, aMDel, aMImg, bottomContainer, imgFromLocaleA, newMonthlyTitleBar, recycler, setPass, shopSelect, text11, textTip);
        }
        // Reached only through a break. getResourceName turns the int id into its full resource
        // name, so the message names the view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
