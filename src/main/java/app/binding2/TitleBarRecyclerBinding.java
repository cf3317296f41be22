/*
 * Holds a JYTitleBar, a RecyclerView and a SmartRefreshLayout; the RelativeLayout root passed in
 * is not stored, so only these three child references are reachable through the binding.
 */
package app.binding2;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.widgets.JYTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class TitleBarRecyclerBinding{
    public final JYTitleBar titleBar;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    public TitleBarRecyclerBinding(RelativeLayout rootView, JYTitleBar titleBar, RecyclerView recyclerView, SmartRefreshLayout refreshLayout){
        this.titleBar=titleBar;
        this.recyclerView=recyclerView;
        this.refreshLayout=refreshLayout;
    }
}
