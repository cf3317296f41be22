/*
 * Wraps the activity_search_fabric layout in an object holding its LinearLayout root and eight
 * children: an EditText, an ImageView, three LinearLayouts, two RecyclerViews and a
 * CommonTabLayout. inflate passes the inflated root to bind, which can also wrap an existing view.
 * bind finds the children in field order and returns the holder only if every one exists;
 * otherwise it throws a NullPointerException naming the first id that found nothing.
 */
package com.eldetra.app.jf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldetra.app.jf.R;
import com.flyco.tablayout.CommonTabLayout;

/**
 * View binding of res/layout/activity_search_fabric.xml: its root and the views the screen uses.
 */
public final class ActivitySearchFabricBinding implements ViewBinding {
    /**
     * Cast from the view given to bind. A top element of any other class makes bind throw a
     * ClassCastException after its lookups succeed.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText etSearchFabricSearch;

    @NonNull
    public final ImageView ivSearchFabricAlbum;

    /**
     * The three containers share the LinearLayout type, as do the two RecyclerViews below; within
     * each group the fields are told apart only by id.
     */
    @NonNull
    public final LinearLayout llSearchFabricBackContainer;

    @NonNull
    public final LinearLayout llSearchFabricSearchContainer;

    @NonNull
    public final LinearLayout llSearchFabricTitleContainer;

    @NonNull
    public final RecyclerView searchFabricListView;

    @NonNull
    public final RecyclerView searchFabricProposalRecyclerView;

    @NonNull
    public final CommonTabLayout searchFabricTabLayout;

    /**
     * Only bind constructs instances. The three LinearLayout parameters and the two RecyclerView
     * parameters share types, so reordering them here or in bind's call compiles but binds views
     * to the wrong fields.
     */
    private ActivitySearchFabricBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etSearchFabricSearch,
            @NonNull ImageView ivSearchFabricAlbum,
            @NonNull LinearLayout llSearchFabricBackContainer,
            @NonNull LinearLayout llSearchFabricSearchContainer,
            @NonNull LinearLayout llSearchFabricTitleContainer,
            @NonNull RecyclerView searchFabricListView,
            @NonNull RecyclerView searchFabricProposalRecyclerView,
            @NonNull CommonTabLayout searchFabricTabLayout) {
        this.rootView = rootView;
        this.etSearchFabricSearch = etSearchFabricSearch;
        this.ivSearchFabricAlbum = ivSearchFabricAlbum;
        this.llSearchFabricBackContainer = llSearchFabricBackContainer;
        this.llSearchFabricSearchContainer = llSearchFabricSearchContainer;
        this.llSearchFabricTitleContainer = llSearchFabricTitleContainer;
        this.searchFabricListView = searchFabricListView;
        this.searchFabricProposalRecyclerView = searchFabricProposalRecyclerView;
        this.searchFabricTabLayout = searchFabricTabLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchFabricBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater's attach flag is always false, so it returns the layout root, with layout
     * params taken from parent when parent is given. addView then attaches it, which needs a
     * non-null parent when attachToParent is true.
     */
    @NonNull
    public static ActivitySearchFabricBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_search_fabric, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup's result is checked against the declared type at assignment, so an id on a view
     * of another class ends in a ClassCastException, not a break. Example: with the search
     * EditText and album ImageView found but ll_search_fabric_back_container absent, the third
     * check breaks and the message names that container.
     */
    @NonNull
    public static ActivitySearchFabricBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the exception below names the first one missing.
        int id;
        missingId: {
            id = R.id.et_search_fabric_search;
            EditText etSearchFabricSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearchFabricSearch == null) {
                break missingId;
            }

            id = R.id.iv_search_fabric_album;
            ImageView ivSearchFabricAlbum = ViewBindings.findChildViewById(rootView, id);
            if (ivSearchFabricAlbum == null) {
                break missingId;
            }

            id = R.id.ll_search_fabric_back_container;
            LinearLayout llSearchFabricBackContainer = ViewBindings.findChildViewById(rootView, id);
            if (llSearchFabricBackContainer == null) {
                break missingId;
            }

            id = R.id.ll_search_fabric_search_container;
            LinearLayout llSearchFabricSearchContainer = ViewBindings.findChildViewById(rootView, id);
            if (llSearchFabricSearchContainer == null) {
                break missingId;
            }

            id = R.id.ll_search_fabric_title_container;
            LinearLayout llSearchFabricTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (llSearchFabricTitleContainer == null) {
                break missingId;
            }

            id = R.id.search_fabric_list_view;
            RecyclerView searchFabricListView = ViewBindings.findChildViewById(rootView, id);
            if (searchFabricListView == null) {
                break missingId;
            }

            id = R.id.search_fabric_proposal_recycler_view;
            RecyclerView searchFabricProposalRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (searchFabricProposalRecyclerView == null) {
                break missingId;
            }

            id = R.id.search_fabric_tab_layout;
            CommonTabLayout searchFabricTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchFabricTabLayout == null) {
                break missingId;
            }

            // Reached only when all eight lookups found views.
            return new ActivitySearchFabricBinding((LinearLayout) rootView, etSearchFabricSearch, ivSearchFabricAlbum, llSearchFabricBackContainer, llSearchFabricSearchContainer, llSearchFabricTitleContainer, searchFabricListView, searchFabricProposalRecyclerView, searchFabricTabLayout);
        }
        // Runs only after a break; getResourceName yields the package:type/entry form of id for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
