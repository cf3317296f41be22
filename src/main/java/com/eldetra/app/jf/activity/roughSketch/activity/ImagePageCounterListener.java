/*
 * Keeps a list item's R.id.count text in step with a ViewPager2, writing a one-based "page/total"
 * label on each page change and appending the task's image name for that page when one exists.
 */
package com.eldetra.app.jf.activity.roughSketch.activity;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.bean.AiTaskBean;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public final class ImagePageCounterListener extends androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback {
    public final AiTaskBean task;
    public final BaseViewHolder holder;
    public final List items;

    public ImagePageCounterListener(AiTaskBean aiTaskBean, BaseViewHolder holder, List list) {
        this.task = aiTaskBean;
        this.holder = holder;
        this.items = list;
    }

    @Override
    public final void onPageSelected(int position) {
        AiTaskBean aiTaskBean = this.task;
        int size = aiTaskBean.getImage_names().size();
        List items = this.items;
        BaseViewHolder holder = this.holder;
        // The name is added only when image_names has an entry at this index, while the total
        // always comes from items; e.g. names [a, b] with three items give "2/3 b" at position 1
        // and "3/3" at position 2.
        if (size > 0 && aiTaskBean.getImage_names().size() > position) {
            StringBuilder sb = new StringBuilder();
            sb.append(position + 1);
            sb.append("/");
            sb.append(items.size());
            sb.append(" ");
            sb.append(aiTaskBean.getImage_names().get(position));
            holder.setText(R.id.count, sb.toString());
            return;
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append(position + 1);
        sb2.append("/");
        sb2.append(items.size());
        holder.setText(R.id.count, sb2.toString());
    }
}
