/*
 * Holds a list screen's RecyclerView, SmartRefreshLayout and title bar, accepting either a
 * LinearLayout or a ConstraintLayout as root. Both constructors discard the root and set the same
 * three fields.
 */
package app.binding2;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.widgets.JYTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ListRefreshBinding {
  public final RecyclerView listRecycler;

  public final JYTitleBar titleBar;

  public final SmartRefreshLayout refreshLayout;

  // The root view is not kept.
  public ListRefreshBinding(LinearLayout rootView, RecyclerView listRecycler,
      SmartRefreshLayout refreshLayout, JYTitleBar titleBar) {
    this.listRecycler = listRecycler;
    this.titleBar = titleBar;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Chosen when the root argument's static type is ConstraintLayout. A bare null root matches both
   * constructors and does not compile.
   */
  public ListRefreshBinding(ConstraintLayout rootView, RecyclerView listRecycler,
      SmartRefreshLayout refreshLayout, JYTitleBar titleBar) {
    this.listRecycler = listRecycler;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }
}
