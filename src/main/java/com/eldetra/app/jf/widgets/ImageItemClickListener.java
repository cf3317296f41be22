/*
 * Click listener tied to one image of a MultiImageView by index. On click it passes the clicked
 * view and that index to the MultiImageView's current item listener, if one is set.
 */
package com.eldetra.app.jf.widgets;

import android.view.View;

public final class ImageItemClickListener implements View.OnClickListener {
    public final MultiImageView imageView;
    public final int index;

    public ImageItemClickListener(MultiImageView imageView, int index) {
        this.imageView = imageView;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        OnItemClickListener listener = imageView.onItemClickListener;
        if (listener != null) {
            listener.onItemClick(view, index);
        }
    }
}
