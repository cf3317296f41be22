/*
 * Wraps an inflated screen layout in an object that holds its root LinearLayout and four required
 * child views: a title bar, a video player and two image views. Callers get an instance from
 * either inflate overload, which inflates the layout and hands the root to bind, or they call bind
 * directly on an existing view tree. bind looks up each child by id in a fixed order and throws on
 * the first one absent, so a built instance always has every field set.
 */
package com.eldetra.app.jf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.widgets.JYTitleBar;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * View binding of res/layout/activity_tou_tiao_video.xml: its root and the views the screen uses.
 */
public final class ActivityTouTiaoVideoBinding implements ViewBinding {
    /**
     * Root of the layout; bind casts the passed view to LinearLayout, so a root of another type
     * fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final JYTitleBar toutiaoVideoTitleBar;

    @NonNull
    public final StandardGSYVideoPlayer toutiaoVideoVideoView;

    @NonNull
    public final ImageView ivToutiaoVideoBackground;

    @NonNull
    public final ImageView ivToutiaoVideoDefaultBackground;

    /**
     * Private, so bind is the only way to build an instance; bind has already checked every
     * argument for null.
     */
    private ActivityTouTiaoVideoBinding(@NonNull LinearLayout rootView,
            @NonNull JYTitleBar toutiaoVideoTitleBar,
            @NonNull StandardGSYVideoPlayer toutiaoVideoVideoView,
            @NonNull ImageView ivToutiaoVideoBackground,
            @NonNull ImageView ivToutiaoVideoDefaultBackground) {
        this.rootView = rootView;
        this.toutiaoVideoTitleBar = toutiaoVideoTitleBar;
        this.toutiaoVideoVideoView = toutiaoVideoVideoView;
        this.ivToutiaoVideoBackground = ivToutiaoVideoBackground;
        this.ivToutiaoVideoDefaultBackground = ivToutiaoVideoDefaultBackground;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTouTiaoVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is inflated without layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTouTiaoVideoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself. The parent only supplies layout params here, and
        // attachment is done below by addView, so attachToParent true with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_tou_tiao_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTouTiaoVideoBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the exception below names the first one missing.
        int id;
        // Any break out of this labeled block skips the return and falls through to the throw,
        // with id still holding the lookup that failed.
        missingId: {
            id = R.id.toutiao_video_title_bar;
            JYTitleBar toutiaoVideoTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (toutiaoVideoTitleBar == null) {
                break missingId;
            }

            id = R.id.toutiao_video_video_view;
            StandardGSYVideoPlayer toutiaoVideoVideoView = ViewBindings.findChildViewById(rootView, id);
            if (toutiaoVideoVideoView == null) {
                break missingId;
            }

            id = R.id.iv_toutiao_video_background;
            ImageView ivToutiaoVideoBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivToutiaoVideoBackground == null) {
                break missingId;
            }

            id = R.id.iv_toutiao_video_default_background;
            ImageView ivToutiaoVideoDefaultBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivToutiaoVideoDefaultBackground == null) {
                break missingId;
            }

            return new ActivityTouTiaoVideoBinding((LinearLayout) rootView, toutiaoVideoTitleBar, toutiaoVideoVideoView,
                    ivToutiaoVideoBackground, ivToutiaoVideoDefaultBackground);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
