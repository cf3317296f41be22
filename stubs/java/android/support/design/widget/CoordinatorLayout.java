// Stand-in for the support-library CoordinatorLayout (com.android.support:design), which the served SmartRefreshLayout
// still names when it checks its parent. The design library cannot go on the class path beside Material (the same
// resources); the app's layouts use androidx's CoordinatorLayout, so no view is ever this class.
package android.support.design.widget;

import android.content.Context;
import android.view.ViewGroup;

public class CoordinatorLayout extends ViewGroup {
    public CoordinatorLayout(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
