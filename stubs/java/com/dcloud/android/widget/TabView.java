// Stand-in for the DCloud uni-app mini program SDK (io.dcloud), which no registry serves (com.dcloud.android.widget):
// the tab bar view of a uni-app, with the context (b) and app (z) the app's dispatcher reads.
package com.dcloud.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import io.dcloud.common.DHInterface.IApp;

public class TabView extends LinearLayout {
    public Context b;
    public IApp z;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.b = context;
    }
}
