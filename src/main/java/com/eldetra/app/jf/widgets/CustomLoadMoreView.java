/*
 * Supplies the layout and the ids of its loading, load-end and load-fail child views, which the
 * LoadMoreView base class shows or hides as the list's load-more state changes.
 */
package com.eldetra.app.jf.widgets;

import com.eldetra.app.jf.R;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

public final class CustomLoadMoreView extends LoadMoreView {

    @Override
    public final int getLayoutId() {
        return R.layout.layout_cutom_view_load_more;
    }

    @Override
    public final int getLoadingViewId() {
        return R.id.custom_load_more_loading_view;
    }

    @Override
    public final int getLoadEndViewId() {
        return R.id.custom_load_more_load_end_view;
    }

    @Override
    public final int getLoadFailViewId() {
        return R.id.custom_load_more_load_fail_view;
    }

}
