/*
 * Adapts a grid with cell lines to the pull-to-refresh base: it builds the grid, tells the base
 * when the grid is scrolled to either end, and forwards the adapter, scroll listener and empty
 * view to the grid.
 */
package com.eldetra.app.jf.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh wrapper around a ScrollableLineGridView (a grid with cell lines).
 */
public class PullToRefreshLineGridView extends PullToRefreshBase<ScrollableLineGridView> {
    public PullToRefreshLineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollableLineGridView createRefreshableView(Context context, AttributeSet attrs) {
        return new ScrollableLineGridView(this, context, attrs);
    }

    @Override
    protected boolean isReadyForPullStart() {
        ScrollableLineGridView grid = getRefreshableView();
        // An empty grid, or one with no child views laid out yet, counts as at the top, so pulling
        // down works before any data loads.
        if (grid.getCount() == 0 || grid.getChildCount() == 0) {
            return true;
        }
        // At the top only when the first item is visible and its top edge is not above the grid's
        // top padding.
        return grid.getFirstVisiblePosition() == 0 && grid.getChildAt(0).getTop() >= grid.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollableLineGridView grid = getRefreshableView();
        if (grid.getCount() == 0 || grid.getChildCount() == 0) {
            return true;
        }
        View last = grid.getChildAt(grid.getChildCount() - 1);
        // The mirror test: the last item is visible and its bottom edge lies within the bottom
        // padding.
        return grid.getLastVisiblePosition() == grid.getCount() - 1 && last.getBottom() <= grid.getHeight() - grid.getPaddingBottom();
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        getRefreshableView().setOnScrollListener(listener);
    }

    /**
     * The grid shows the view while it has no items.
     */
    public void setEmptyView(View view) {
        getRefreshableView().setEmptyViewInternal(view);
    }
}
