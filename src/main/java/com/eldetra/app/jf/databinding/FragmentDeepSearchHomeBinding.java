/*
 * Holds the root LinearLayout of an inflated layout and its two required children, a logo image
 * and a text view, both looked up in bind. The inflate overloads inflate the layout and pass its
 * root to bind, which fails with a NullPointerException naming the first of the two ids it cannot
 * find.
 */
package com.eldetra.app.jf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldetra.app.jf.R;

/**
 * View binding of res/layout/fragment_deep_search_home.xml: its root and the views the screen uses.
 */
public final class FragmentDeepSearchHomeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView imageViewLogo;

    /**
     * Second in lookup order, so if both views are missing the error names image_view_logo, not
     * to_chat.
     */
    @NonNull
    public final TextView toChat;

    private FragmentDeepSearchHomeBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imageViewLogo,
            @NonNull TextView toChat) {
        this.rootView = rootView;
        this.imageViewLogo = imageViewLogo;
        this.toChat = toChat;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeepSearchHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root gets no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeepSearchHomeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_deep_search_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeepSearchHomeBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the exception below names the first one missing.
        int id;
        missingId: {
            id = R.id.image_view_logo;
            ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
            if (imageViewLogo == null) {
                break missingId;
            }

            id = R.id.to_chat;
            // findChildViewById is generic, so if the view with this id is not a TextView, the
            // assignment fails with ClassCastException instead of returning null.
            TextView toChat = ViewBindings.findChildViewById(rootView, id);
            if (toChat == null) {
                break missingId;
            }

            return new FragmentDeepSearchHomeBinding((LinearLayout) rootView, imageViewLogo, toChat);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
