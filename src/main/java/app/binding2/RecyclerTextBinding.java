/*
 * Pairs a RecyclerView with one TextView, both passed in by the caller and fixed after
 * construction.
 */
package app.binding2;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerTextBinding{
    public final RecyclerView recyclerView;
    public final TextView textView;

    public RecyclerTextBinding(RecyclerView recyclerView, TextView textView){
        this.recyclerView=recyclerView;
        this.textView=textView;
    }
}
