/*
 * Wraps one banner page's root view and adds nothing to the base holder.
 */
package app.banner;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one banner page's views.
 */
public class BaseBannerViewHolder extends RecyclerView.ViewHolder {
    public BaseBannerViewHolder(View itemView) {
        super(itemView);
    }
}
