package com.evvevik.app.framework.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The bar at the top of a page; its back button, title and actions are the views the layout puts
 * in it.
 */
public class ActionBar extends RelativeLayout {

    public ActionBar(Context context) {
        super(context);
    }

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
