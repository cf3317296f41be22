/*
 * Keeps a LinearLayout root together with a RecyclerView, a SmartRefreshLayout and a title bar.
 * The constructor takes the list before the refresh layout while the fields are declared the other
 * way round. Assignment is by name, so the order difference has no effect.
 */
package app.binding2;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.widgets.JYTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshPanelBinding {
  public final LinearLayout rootView;

  public final SmartRefreshLayout refreshLayout;

  public final JYTitleBar titleBar;

  public final RecyclerView listRecycler;

  public RefreshPanelBinding(LinearLayout rootView,
      RecyclerView listRecycler, SmartRefreshLayout refreshLayout,
      JYTitleBar titleBar) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.listRecycler = listRecycler;
  }
}
