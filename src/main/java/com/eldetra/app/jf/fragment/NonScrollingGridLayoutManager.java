/*
 * Grid layout manager built with a span count and no context. canScrollVertically returns false
 * for modes 0, 1, 2 and any other value, so it never scrolls vertically.
 */
package com.eldetra.app.jf.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

public final class NonScrollingGridLayoutManager extends GridLayoutManager {

    public final int mode;

    public NonScrollingGridLayoutManager(int spanCount, int mode) {
        super(null, spanCount);
        this.mode = mode;
    }

    @Override
    public final boolean canScrollVertically() {

        switch (mode){
            case 0: return false;
            case 1: return false;
            case 2: return false;
            default:return false;
        }
    }
}
