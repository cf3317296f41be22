/*
 * Grid view nested in a PullToRefreshLineGridView. It reports its overscroll to that wrapper and
 * routes empty-view handling through it.
 */
package com.eldetra.app.jf.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.OverscrollHelper;
import app.view.EmptyViewHost;

public final class ScrollableLineGridView extends LineGradView implements EmptyViewHost {
    public final PullToRefreshLineGridView pullRefreshView;

    public ScrollableLineGridView(PullToRefreshLineGridView pullToRefreshLineGridView, Context context, AttributeSet attrs) {
        super(context, attrs);
        pullRefreshView=pullToRefreshLineGridView;
    }

    @Override
    public final boolean overScrollBy(int dx, int dy, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // The inherited result is computed first and returned unchanged. The helper call only lets
        // the pull-to-refresh wrapper react to overscroll at the grid's edges.
        boolean overScrolled = super.overScrollBy(dx, dy, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        OverscrollHelper.overScrollBy(pullRefreshView, dx, scrollX, dy, scrollY, isTouchEvent);
        return overScrolled;
    }

    public final void setEmptyView(View view) {
        // The public setter redirects to the wrapper, so setEmptyViewInternal is the only path to
        // the inherited setEmptyView.
        pullRefreshView.setEmptyView(view);
    }

    public final void setEmptyViewInternal(View view) {
        super.setEmptyView(view);
    }
}
