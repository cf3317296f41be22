/*
 * Wraps the root LinearLayout of an inflated layout and four required children: two RecyclerViews,
 * each paired with a LinearLayout. inflate builds the tree and delegates to bind, which finds the
 * four views by id in the order all_container, all_ll, riqi_container, riqi_ll and throws at the
 * first one missing. A binding is returned only when all four are found.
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

/**
 * View binding of res/layout/fragment_shop_detail_cate.xml: its root and the views the screen uses.
 */
public final class FragmentShopDetailCateBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView allContainer;

    @NonNull
    public final LinearLayout allLl;

    @NonNull
    public final RecyclerView riqiContainer;

    @NonNull
    public final LinearLayout riqiLl;

    /**
     * Arguments follow the lookup order in bind; the private constructor keeps construction inside
     * bind, so no field can be null.
     */
    private FragmentShopDetailCateBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView allContainer,
            @NonNull LinearLayout allLl,
            @NonNull RecyclerView riqiContainer,
            @NonNull LinearLayout riqiLl) {
        this.rootView = rootView;
        this.allContainer = allContainer;
        this.allLl = allLl;
        this.riqiContainer = riqiContainer;
        this.riqiLl = riqiLl;
    }

    /**
     * Covariant override: returns the root as a LinearLayout instead of the View that ViewBinding
     * declares.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShopDetailCateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShopDetailCateBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the inflated root as the return value. Attaching happens below
        // only when requested, and then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_shop_detail_cate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShopDetailCateBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the exception below names the first one missing.
        int id;
        // The labeled block gives one shared failure path for all four lookups instead of a throw
        // after each.
        missingId: {
            id = R.id.all_container;
            RecyclerView allContainer = ViewBindings.findChildViewById(rootView, id);
            if (allContainer == null) {
                break missingId;
            }

            id = R.id.all_ll;
            LinearLayout allLl = ViewBindings.findChildViewById(rootView, id);
            if (allLl == null) {
                break missingId;
            }

            id = R.id.riqi_container;
            RecyclerView riqiContainer = ViewBindings.findChildViewById(rootView, id);
            if (riqiContainer == null) {
                break missingId;
            }

            id = R.id.riqi_ll;
            LinearLayout riqiLl = ViewBindings.findChildViewById(rootView, id);
            if (riqiLl == null) {
                break missingId;
            }

            return new FragmentShopDetailCateBinding((LinearLayout) rootView, allContainer, allLl, riqiContainer, riqiLl);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException whose message carries the resource
        // name, for example <package>:id/riqi_ll when only riqi_ll is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
