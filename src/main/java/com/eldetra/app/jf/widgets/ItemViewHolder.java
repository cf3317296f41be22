package com.eldetra.app.jf.widgets;

import android.view.View;

/**
 * Holder that passes the item view to L0_2 and adds no state.
 */
public final class ItemViewHolder extends androidx.recyclerview.widget.L0_2 {
    public ItemViewHolder(View view) {
        super(view);
    }
}
