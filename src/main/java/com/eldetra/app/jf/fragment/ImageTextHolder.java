/*
 * Plain holder with public icon ImageView and title TextView fields, and no behaviour.
 */
package com.eldetra.app.jf.fragment;

import android.widget.ImageView;
import android.widget.TextView;

public final class ImageTextHolder {

    public ImageView icon;

    public TextView title;

}
