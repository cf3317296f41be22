/*
 * Binds the root LinearLayout of an inflated layout to a RecyclerView and a TextView, both
 * required. Instances come from inflate, which inflates and delegates to bind, or from bind on an
 * existing tree. bind checks recycler before tv_change and throws on the first absent one.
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

/**
 * View binding of res/layout/fragment_deep_search_hot_words.xml: its root and the views the screen uses.
 */
public final class FragmentDeepSearchHotWordsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView tvChange;

    /**
     * Fields are assigned once here and the class has no setters, so a binding keeps pointing at
     * the views found when it was built.
     */
    private FragmentDeepSearchHotWordsBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recycler,
            @NonNull TextView tvChange) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.tvChange = tvChange;
    }

    /**
     * Returns the same LinearLayout bind received, with a narrower type than the View the
     * interface declares.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeepSearchHotWordsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeepSearchHotWordsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The false attach flag keeps the return value as the layout's own root; the optional
        // parent only contributes layout params.
        View root = inflater.inflate(R.layout.fragment_deep_search_hot_words, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeepSearchHotWordsBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the exception below names the first one missing.
        int id;
        missingId: {
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.tv_change;
            TextView tvChange = ViewBindings.findChildViewById(rootView, id);
            if (tvChange == null) {
                break missingId;
            }

            // The root is cast only here, after both children were found.
            return new FragmentDeepSearchHotWordsBinding((LinearLayout) rootView, recycler, tvChange);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
