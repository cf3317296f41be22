/*
 * Glide target that receives the tab bar background image requested by AppConfigResponseHandler.
 * On success the drawable becomes the background of the tab layout it reaches through the
 * handler's activity; on failure the background turns white. Clearing does nothing, so the last
 * background stays.
 */
package com.eldetra.app.jf.activity;

import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldetra.app.jf.main.widgets.tablayout.JYTabLayout;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evvevik.app.framework.R;

public final class TabBackgroundTarget extends CustomViewTarget {
    public final AppConfigResponseHandler parent;

    public TabBackgroundTarget(AppConfigResponseHandler parent, @NonNull LinearLayout view) {
        super(view);
        this.parent = parent;
    }

    @Override
    public final void onResourceCleared(@Nullable Drawable placeholder) {
    }

    @Override
    public final void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
        // The raw CustomViewTarget passes Object, so the loaded resource is assumed to be a
        // Drawable.
        Drawable drawableTemp = (Drawable) resource;
        ((JYTabLayout) parent.activity.getMainViews().c).setBackground(drawableTemp);
    }

    @Override
    public final void onLoadFailed(@Nullable Drawable errorDrawable) {
        ((JYTabLayout) parent.activity.getMainViews().c).setBackgroundResource(R.color.white);
    }
}
