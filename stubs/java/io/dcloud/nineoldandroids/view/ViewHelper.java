// Stand-in for the DCloud uni-app mini program SDK (io.dcloud), which no registry serves:
// sets a view's scroll position.
package io.dcloud.nineoldandroids.view;

import android.view.View;

public class ViewHelper {
    public static void setScrollY(View view, int scrollY) {
        view.setScrollY(scrollY);
    }
}
