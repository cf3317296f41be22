/*
 * Packages a call to NewHomeItemViewHolder.updateScrollIndicator as a Runnable, so it can be
 * posted and run later. The RecyclerView, the indicator and the two offsets are captured at
 * construction, while the holder argument is not stored.
 */
package com.eldetra.app.jf.newhome.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.main.widgets.RecyclerViewScrollerIndicator;

public final class HomeScrollIndicatorRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final RecyclerViewScrollerIndicator indicator;
    public final int x;
    public final int y;

    public HomeScrollIndicatorRunnable(NewHomeItemViewHolder adapter, RecyclerView recyclerView, RecyclerViewScrollerIndicator viewScrollIndicator, int x, int y) {
        this.recyclerView = recyclerView;
        this.indicator = viewScrollIndicator;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void run() {
        NewHomeItemViewHolder.updateScrollIndicator(recyclerView, indicator, x, y);
    }
}
