package com.eldetra.app.jf.widgets;

import android.view.View;

/**
 * Holder that passes the item view to RecyclerView.ViewHolder and adds no state.
 */
public final class ItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public ItemViewHolder(View view) {
        super(view);
    }
}
