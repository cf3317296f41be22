/*
 * Pairs a RecyclerView with a FrameLayout supplied by the caller; both references are final and
 * set only by the constructor.
 */
package app.binding2;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerFrameBinding{
    public final RecyclerView recyclerView;
    public final FrameLayout frameLayout;

    public RecyclerFrameBinding(RecyclerView recyclerView, FrameLayout frameLayout){
        this.recyclerView=recyclerView;
        this.frameLayout=frameLayout;
    }
}
