package app.binding2;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.widgets.JYTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SmartListBinding {
  public final RecyclerView listRecycler;

  public final SmartRefreshLayout refreshLayout;

  public final JYTitleBar titleBar;

  // The root view is not kept.
  public SmartListBinding(LinearLayout rootView, RecyclerView listRecycler,
      SmartRefreshLayout refreshLayout, JYTitleBar titleBar) {
    this.listRecycler = listRecycler;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  /**
   * Gives the same result as the constructor above, with the middle two arguments swapped, and it
   * drops the root too. A literal null for both middle arguments makes the call ambiguous and it
   * will not compile.
   */
  public SmartListBinding(LinearLayout rootView, SmartRefreshLayout refreshLayout,
      RecyclerView listRecycler, JYTitleBar titleBar) {
    this.refreshLayout = refreshLayout;
    this.listRecycler = listRecycler;
    this.titleBar = titleBar;
  }
}
