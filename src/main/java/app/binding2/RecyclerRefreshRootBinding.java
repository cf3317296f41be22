/*
 * Holds a RecyclerView and a SmartRefreshLayout under any ViewGroup root; the root argument is
 * accepted but not stored, leaving only the two child references.
 */
package app.binding2;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RecyclerRefreshRootBinding{
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    public RecyclerRefreshRootBinding(ViewGroup rootView,RecyclerView recyclerView, SmartRefreshLayout refreshLayout){
        this.recyclerView=recyclerView;
        this.refreshLayout=refreshLayout;
    }
}
