/*
 * Holds a list screen's RecyclerView, SmartRefreshLayout and title bar. The two constructors
 * differ only in whether the list or the refresh layout comes second, and both drop the
 * LinearLayout root.
 */
package app.binding2;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.widgets.JYTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SmartRefreshBinding {
  public final RecyclerView listRecycler;

  public final SmartRefreshLayout refreshLayout;

  public final JYTitleBar titleBar;

  // The root view is not kept.
  public SmartRefreshBinding(LinearLayout rootView,
      RecyclerView listRecycler, SmartRefreshLayout refreshLayout,
      JYTitleBar titleBar) {
    this.listRecycler = listRecycler;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  /**
   * The overload is picked by argument types. With null in both middle positions, the call matches
   * both constructors and does not compile.
   */
  public SmartRefreshBinding(LinearLayout rootView,
      SmartRefreshLayout refreshLayout, RecyclerView listRecycler,
      JYTitleBar titleBar) {
    this.refreshLayout = refreshLayout;
    this.listRecycler = listRecycler;
    this.titleBar = titleBar;
  }
}
