// Stand-in for Handmark's Android-PullToRefresh (com.handmark.pulltorefresh.library) OverscrollHelper,
// which no registry serves: the wrapped view reports its overscroll here. The stand-in's wrapper
// refreshes on pulls only and draws no overscroll bounce, so a report leaves the wrapper as it is.
package com.handmark.pulltorefresh.library;

public final class OverscrollHelper {

    private OverscrollHelper() {
    }

    public static void overScrollBy(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY, int scrollY, boolean isTouchEvent) {
    }
}
