/*
 * Binds the root LinearLayout of an inflated screen to six required children: a back icon, a
 * header row, a title container, a category icon, a sliding tab strip and a view pager. The two
 * inflate methods inflate the layout and hand the root to bind, and bind can also be called alone
 * on a tree inflated elsewhere. Lookups run in field order and stop at the first missing id, whose
 * resource name goes into the thrown exception.
 */
package com.eldetra.app.jf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.widgets.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * View binding of res/layout/activity_toutiao.xml: its root and the views the screen uses.
 */
public final class ActivityToutiaoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView iconBack;

    @NonNull
    public final LinearLayout llHead;

    @NonNull
    public final RelativeLayout rlTouTiaoTitleContainer;

    @NonNull
    public final ImageView toutiaoCate;

    @NonNull
    public final SlidingTabLayout toutiaoTablayout;

    @NonNull
    public final NoScrollViewPager toutiaoViewpager;

    /**
     * Only bind calls this, after every lookup has succeeded, so the public final fields are never
     * null.
     */
    private ActivityToutiaoBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView iconBack,
            @NonNull LinearLayout llHead,
            @NonNull RelativeLayout rlTouTiaoTitleContainer,
            @NonNull ImageView toutiaoCate,
            @NonNull SlidingTabLayout toutiaoTablayout,
            @NonNull NoScrollViewPager toutiaoViewpager) {
        this.rootView = rootView;
        this.iconBack = iconBack;
        this.llHead = llHead;
        this.rlTouTiaoTitleContainer = rlTouTiaoTitleContainer;
        this.toutiaoCate = toutiaoCate;
        this.toutiaoTablayout = toutiaoTablayout;
        this.toutiaoViewpager = toutiaoViewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityToutiaoBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): no container, nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityToutiaoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the call returns the layout's own root rather than the
        // parent, which is what bind needs; any attaching is done explicitly below.
        View root = inflater.inflate(R.layout.activity_toutiao, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityToutiaoBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the exception below names the first one missing.
        int id;
        // Each lookup that finds nothing breaks out of this block; the method can only leave the
        // block normally through the return.
        missingId: {
            id = R.id.icon_back;
            ImageView iconBack = ViewBindings.findChildViewById(rootView, id);
            if (iconBack == null) {
                break missingId;
            }

            id = R.id.ll_head;
            LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
            if (llHead == null) {
                break missingId;
            }

            id = R.id.rl_tou_tiao_title_container;
            RelativeLayout rlTouTiaoTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlTouTiaoTitleContainer == null) {
                break missingId;
            }

            id = R.id.toutiao_cate;
            ImageView toutiaoCate = ViewBindings.findChildViewById(rootView, id);
            if (toutiaoCate == null) {
                break missingId;
            }

            id = R.id.toutiao_tablayout;
            SlidingTabLayout toutiaoTablayout = ViewBindings.findChildViewById(rootView, id);
            if (toutiaoTablayout == null) {
                break missingId;
            }

            id = R.id.toutiao_viewpager;
            NoScrollViewPager toutiaoViewpager = ViewBindings.findChildViewById(rootView, id);
            if (toutiaoViewpager == null) {
                break missingId;
            }

            // The root is cast only after all six children were found, so a wrong root type shows
            // up as ClassCastException only when every id is present.
            return new ActivityToutiaoBinding((LinearLayout) rootView, iconBack, llHead, rlTouTiaoTitleContainer, toutiaoCate, toutiaoTablayout, toutiaoViewpager);
        }
        // Example: if icon_back is found but ll_head is not, id still equals R.id.ll_head here, so
        // the message ends with a name of the form <package>:id/ll_head.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
