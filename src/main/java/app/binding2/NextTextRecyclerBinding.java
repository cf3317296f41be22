/*
 * Holds a CommonNextTextView, a RecyclerView and a TextView handed in by the caller; nothing is
 * looked up or inflated here, and the references never change after construction.
 */
package app.binding2;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.view.CommonNextTextView;

public final class NextTextRecyclerBinding{
    public final CommonNextTextView titleView;
    public final RecyclerView recyclerView;
    public final TextView label;

    public NextTextRecyclerBinding(CommonNextTextView titleView, RecyclerView recyclerView, TextView label){
        this.titleView=titleView;
        this.recyclerView=recyclerView;
        this.label=label;
    }
}
