/*
 * ViewHolder for an item view. Its public textView is not set by the constructor, so the creator
 * must assign it.
 */
package com.eldetra.app.jf.deepsearch;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DeepSearchTextAltHolder extends RecyclerView.ViewHolder{
    public TextView textView;

    public DeepSearchTextAltHolder(View itemView) {
        super(itemView);
    }
}
