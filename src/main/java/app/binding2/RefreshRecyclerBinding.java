/*
 * Holds a RelativeLayout root with a RecyclerView and a SmartRefreshLayout, all exposed as final
 * fields. Both constructors store exactly these three references, so a binding built from the
 * four-argument form looks the same to callers as one built from the three-argument form.
 */
package app.binding2;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshRecyclerBinding{
    public final RelativeLayout rootView;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    public RefreshRecyclerBinding(RelativeLayout rootView, RecyclerView recyclerView, SmartRefreshLayout refreshLayout){
        this.rootView=rootView;
        this.recyclerView=recyclerView;
        this.refreshLayout=refreshLayout;
    }

    // the image view is not kept
    public RefreshRecyclerBinding(RelativeLayout rootView, ImageView backView, RecyclerView recyclerView, SmartRefreshLayout refreshLayout){
        this.rootView=rootView;
        this.recyclerView=recyclerView;
        this.refreshLayout=refreshLayout;
    }
}
