/*
 * Holds a single RecyclerView reference handed in by the caller and never changed.
 */
package app.binding2;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding{
    public final RecyclerView recyclerView;

    public RecyclerBinding(RecyclerView recyclerView){
        this.recyclerView=recyclerView;
    }
}
