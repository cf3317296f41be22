/*
 * Holds a RecyclerView and a SmartRefreshLayout; the RelativeLayout root passed to the constructor
 * is not kept, so callers needing the root must hold it themselves.
 */
package app.binding2;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RecyclerRefreshBinding{
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    public RecyclerRefreshBinding(RelativeLayout rootView, RecyclerView recyclerView, SmartRefreshLayout refreshLayout){
        this.recyclerView=recyclerView;
        this.refreshLayout=refreshLayout;
    }
}
