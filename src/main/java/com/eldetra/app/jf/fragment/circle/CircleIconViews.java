/*
 * Immutable pair that keeps a title TextView and an icon ImageView together so both can be passed
 * as one value.
 */
package com.eldetra.app.jf.fragment.circle;

import android.widget.ImageView;
import android.widget.TextView;

public final class CircleIconViews {

    public final TextView titleView;
    public final ImageView iconView;

    public CircleIconViews(TextView titleView, ImageView iconView) {
        this.titleView = titleView;
        this.iconView = iconView;
    }
}
