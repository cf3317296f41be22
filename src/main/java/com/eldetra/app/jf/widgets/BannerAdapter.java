/*
 * Adapter that draws the page indicator dots of a RecyclerViewBannerBase. The number of dots is
 * the banner's indicatorCount. Each dot is a bare ImageView with indicatorMargin on all four
 * sides, bound to the selected or unselected drawable depending on the banner's currentIndex.
 */
package com.eldetra.app.jf.widgets;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final RecyclerViewBannerBase banner;
    public BannerAdapter(RecyclerViewBannerBase base) {
        banner = base;
    }

    @Override
    public int getItemCount() {
        // The count is read from the banner on every call, so a changed indicatorCount shows only
        // after the adapter is notified.
        return banner.indicatorCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView imageView = (ImageView) holder.itemView;
        Drawable drawable;
        // Only the current page's dot shows the selected drawable. Every other dot shows the
        // unselected one.
        if (position == banner.currentIndex)
            drawable = banner.selectedDrawable;
        else drawable = banner.unselectedDrawable;
        imageView.setImageDrawable(drawable);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerViewBannerBase base = banner;
        ImageView imageView = new ImageView(base.getContext());
        // -2 is WRAP_CONTENT for both width and height, so each dot takes the size of its
        // drawable.
        ViewGroup.MarginLayoutParams lp = new RecyclerView.LayoutParams(-2, -2);
        int margin = base.indicatorMargin;
        lp.setMargins(margin, margin, margin, margin);
        imageView.setLayoutParams(lp);
        return new ItemViewHolder(imageView);
    }
}
