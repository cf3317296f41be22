/*
 * Toggles whether a search-page tag flow shows all its tags or a limited set. The type given at
 * construction picks the layout: binding.n for 0, binding.c for anything else. Each click flips
 * the layout's limited flag, swaps the arrow icon on its show-all view, and requests a new layout
 * pass. The two branches are identical apart from the layout they act on.
 */
package com.eldetra.app.jf.main.search;

import android.view.View;
import android.widget.ImageView;

import com.eldetra.app.jf.R;
import com.evvevik.app.framework.widgets.zhyflowlayout.TagFlowLayout;

public final class TagExpandClickListener implements View.OnClickListener {

    public final int type;
    public final JYSearchActivityV2 activity;

    public TagExpandClickListener(JYSearchActivityV2 activity, int i) {
        this.type = i;
        this.activity = activity;
    }


    @Override
    public final void onClick(View v) {
        JYSearchActivityV2 activity = this.activity;
        switch (this.type) {
            case 0:

                // Nothing happens unless the binding exists and the show-all view is an ImageView,
                // because the icon swap below casts it.
                if ((activity.binding != null) && (((TagFlowLayout) activity.binding.n).getShowAllHistoryView() != null)
                        && (((TagFlowLayout) activity.binding.n)
                        .getShowAllHistoryView() instanceof ImageView)) {
                    // A limited layout is expanded and shows the up arrow; an expanded one is
                    // limited again and shows the down arrow. requestLayout then re-measures so
                    // the tag rows actually change.
                    if (((TagFlowLayout) activity.binding.n).limited) {
                        ((TagFlowLayout) activity.binding.n).setLimit(false);
                        ((ImageView) ((TagFlowLayout) activity.binding.n)
                                .getShowAllHistoryView())
                                .setImageResource(R.drawable.ic_search_history_arrow_up);
                    } else {
                        ((TagFlowLayout) activity.binding.n).setLimit(true);
                        ((ImageView) ((TagFlowLayout) activity.binding.n)
                                .getShowAllHistoryView())
                                .setImageResource(R.drawable.ic_search_history_arrow_down);
                    }
                    ((TagFlowLayout) activity.binding.n).requestLayout();
                }

                break;
            default:
                // Same toggle as above, but on the TagFlowLayout from binding.c, with the same
                // ImageView guard.
                if ((activity.binding != null) && (((TagFlowLayout) activity.binding.c).getShowAllHistoryView() != null)
                        && (((TagFlowLayout) activity.binding.c)
                        .getShowAllHistoryView() instanceof ImageView)) {
                    if (((TagFlowLayout) activity.binding.c).limited) {
                        ((TagFlowLayout) activity.binding.c).setLimit(false);
                        ((ImageView) ((TagFlowLayout) activity.binding.c)
                                .getShowAllHistoryView())
                                .setImageResource(R.drawable.ic_search_history_arrow_up);
                    } else {
                        ((TagFlowLayout) activity.binding.c).setLimit(true);
                        ((ImageView) ((TagFlowLayout) activity.binding.c)
                                .getShowAllHistoryView())
                                .setImageResource(R.drawable.ic_search_history_arrow_down);
                    }
                    ((TagFlowLayout) activity.binding.c).requestLayout();
                }
                break;
        }
    }
}
