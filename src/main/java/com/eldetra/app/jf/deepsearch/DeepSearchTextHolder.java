/*
 * ViewHolder for an item view. Its public textView is left null until the creator assigns it.
 */
package com.eldetra.app.jf.deepsearch;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DeepSearchTextHolder extends RecyclerView.ViewHolder {

    public TextView textView;

    public DeepSearchTextHolder(View itemView) {
        super(itemView);
    }
}
