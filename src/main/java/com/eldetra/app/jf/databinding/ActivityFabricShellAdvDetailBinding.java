/*
 * Wraps the activity_fabric_shell_adv_detail layout in an object holding its RelativeLayout root
 * plus three TextViews and four ImageViews. inflate either leaves the inflated root detached or
 * adds it to a parent, then passes it to bind; bind can also be used alone on an existing view.
 * Lookups run in field order and stop at the first id that finds nothing, throwing a
 * NullPointerException that names it, so a returned holder has every field filled.
 */
package com.eldetra.app.jf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldetra.app.jf.R;

/**
 * View binding of res/layout/activity_fabric_shell_adv_detail.xml: its root and the views the screen uses.
 */
public final class ActivityFabricShellAdvDetailBinding implements ViewBinding {
    /**
     * Root as cast by bind. A top element that is not a RelativeLayout makes bind fail with a
     * ClassCastException once every child has been found.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView fabricShellAdvDetailContent;

    @NonNull
    public final ImageView fabricShellAdvDetailCover;

    @NonNull
    public final ImageView fabricShellAdvDetailImgBack;

    @NonNull
    public final ImageView fabricShellAdvDetailImgBg;

    @NonNull
    public final ImageView fabricShellAdvDetailImgPlay;

    @NonNull
    public final TextView fabricShellAdvDetailTvTitle;

    @NonNull
    public final TextView fabricShellAdvDetailTvVideo;

    /**
     * Only bind calls this, after checking every view, and its arguments go in field order. Four
     * parameters share the ImageView type and three the TextView type, so a swap within either
     * group would compile yet bind the wrong views.
     */
    private ActivityFabricShellAdvDetailBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView fabricShellAdvDetailContent,
            @NonNull ImageView fabricShellAdvDetailCover,
            @NonNull ImageView fabricShellAdvDetailImgBack,
            @NonNull ImageView fabricShellAdvDetailImgBg,
            @NonNull ImageView fabricShellAdvDetailImgPlay,
            @NonNull TextView fabricShellAdvDetailTvTitle,
            @NonNull TextView fabricShellAdvDetailTvVideo) {
        this.rootView = rootView;
        this.fabricShellAdvDetailContent = fabricShellAdvDetailContent;
        this.fabricShellAdvDetailCover = fabricShellAdvDetailCover;
        this.fabricShellAdvDetailImgBack = fabricShellAdvDetailImgBack;
        this.fabricShellAdvDetailImgBg = fabricShellAdvDetailImgBg;
        this.fabricShellAdvDetailImgPlay = fabricShellAdvDetailImgPlay;
        this.fabricShellAdvDetailTvTitle = fabricShellAdvDetailTvTitle;
        this.fabricShellAdvDetailTvVideo = fabricShellAdvDetailTvVideo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFabricShellAdvDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is given, it supplies layout params to the inflated root while the inflater's
     * attach flag stays false, so the returned root is the layout itself. Attaching is then done
     * by addView, which needs a non-null parent.
     */
    @NonNull
    public static ActivityFabricShellAdvDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_fabric_shell_adv_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A view whose id matches but whose class differs from the declared local type fails with a
     * ClassCastException at its assignment instead of breaking. Example: if content and cover are
     * found but img_back is missing, the third check breaks with id set to img_back, and that
     * entry's name ends the message.
     */
    @NonNull
    public static ActivityFabricShellAdvDetailBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the exception below names the first one missing.
        int id;
        missingId: {
            id = R.id.fabric_shell_adv_detail_content;
            TextView fabricShellAdvDetailContent = ViewBindings.findChildViewById(rootView, id);
            if (fabricShellAdvDetailContent == null) {
                break missingId;
            }

            id = R.id.fabric_shell_adv_detail_cover;
            ImageView fabricShellAdvDetailCover = ViewBindings.findChildViewById(rootView, id);
            if (fabricShellAdvDetailCover == null) {
                break missingId;
            }

            id = R.id.fabric_shell_adv_detail_img_back;
            ImageView fabricShellAdvDetailImgBack = ViewBindings.findChildViewById(rootView, id);
            if (fabricShellAdvDetailImgBack == null) {
                break missingId;
            }

            id = R.id.fabric_shell_adv_detail_img_bg;
            ImageView fabricShellAdvDetailImgBg = ViewBindings.findChildViewById(rootView, id);
            if (fabricShellAdvDetailImgBg == null) {
                break missingId;
            }

            id = R.id.fabric_shell_adv_detail_img_play;
            ImageView fabricShellAdvDetailImgPlay = ViewBindings.findChildViewById(rootView, id);
            if (fabricShellAdvDetailImgPlay == null) {
                break missingId;
            }

            id = R.id.fabric_shell_adv_detail_tv_title;
            TextView fabricShellAdvDetailTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (fabricShellAdvDetailTvTitle == null) {
                break missingId;
            }

            id = R.id.fabric_shell_adv_detail_tv_video;
            TextView fabricShellAdvDetailTvVideo = ViewBindings.findChildViewById(rootView, id);
            if (fabricShellAdvDetailTvVideo == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned views; this is the single cast of the
            // root.
            return new ActivityFabricShellAdvDetailBinding((RelativeLayout) rootView, fabricShellAdvDetailContent, fabricShellAdvDetailCover, fabricShellAdvDetailImgBack, fabricShellAdvDetailImgBg, fabricShellAdvDetailImgPlay, fabricShellAdvDetailTvTitle, fabricShellAdvDetailTvVideo);
        }
        // Runs only after a break, turning the int id into its package:type/entry resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
