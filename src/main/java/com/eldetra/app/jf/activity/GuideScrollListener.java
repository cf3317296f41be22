package com.eldetra.app.jf.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Guide pages: when a swipe settles, tells the guide page which page is showing, counted from the
 * last (the last page is 1), and lets it redraw its indicator.
 */
public class GuideScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !(recyclerView.getContext() instanceof GuideActivityV2)) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (!(manager instanceof LinearLayoutManager) || adapter == null) {
            return;
        }
        int position = ((LinearLayoutManager) manager).findFirstCompletelyVisibleItemPosition();
        if (position < 0) {
            return;
        }
        GuideActivityV2 activity = (GuideActivityV2) recyclerView.getContext();
        activity.currentPage = adapter.getItemCount() - position;
        activity.updateIndicator();
    }
}
