// Stand-in for the DCloud uni-app mini program SDK (io.dcloud), which no registry serves (com.dcloud.android.v4.widget):
// the pull-to-refresh layout of uni-app pages, on AndroidX's SwipeRefreshLayout. f is the distance the
// content is pulled down to refresh, f(float) pulls the content down that far, k(boolean) starts or
// ends refreshing (ending puts the content back), P says the layout is being pulled.
package com.dcloud.android.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {
    public float f;
    public boolean P;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        f = 64 * context.getResources().getDisplayMetrics().density;
    }

    public void f(float offset) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationY(offset);
        }
    }

    public void k(boolean refreshing) {
        setRefreshing(refreshing);
        if (!refreshing) {
            f(0);
        }
    }
}
