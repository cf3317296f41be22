/*
 * Immutable holder for one item's title, icon and subtitle views. The constructor takes them in
 * that order, with the ImageView second.
 */
package com.eldetra.app.jf.fragment.circle;

import android.widget.ImageView;
import android.widget.TextView;

public final class CircleItemViews {

    public final TextView titleView;
    public final ImageView iconView;
    public final TextView subtitleView;

    public CircleItemViews(TextView titleView, ImageView iconView, TextView subtitleView) {
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
    }
}
