// Stand-in for the support-library design AppBarLayout (com.android.support:design), which the served SmartRefreshLayout
// still names when it looks for a collapsing bar around its content. The design library cannot go on the class path
// beside Material (the same resources); the app's bars are Material's AppBarLayout, so no view is ever this class.
package android.support.design.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {
    public AppBarLayout(Context context) {
        super(context);
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
    }
}
