/*
 * Updates a list item's R.id.count text to a one-based "page/total" label each time its ViewPager2
 * selects a page, taking the total from the list given at construction.
 */
package com.eldetra.app.jf.activity.roughSketch.activity;

import com.eldetra.app.jf.R;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public final class PageCounterListener extends androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback {
    public final BaseViewHolder holder;
    public final Object items;

    public PageCounterListener(BaseViewHolder holder, List list) {
        this.holder = holder;
        this.items = list;
    }

    @Override
    public final void onPageSelected(int position) {
        int countId = R.id.count;
        StringBuilder sb = new StringBuilder();
        // The position is zero-based, so position 2 of five pages gives "3/5".
        sb.append(position + 1);
        sb.append("/");
        List list = (List) items;
        sb.append(list.size());
        holder.setText(countId, sb.toString());
    }
}
