/*
 * Keeps a ConstraintLayout root with its title bar, RecyclerView and LottieTabLayout. The
 * constructor takes the title bar first while the fields list the RecyclerView first. Each value
 * is assigned by name, so the result is the same either way.
 */
package app.binding2;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.widgets.JYTitleBar;
import com.eldetra.app.jf.widgets.LottieTabLayout;

public final class TabListBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView listRecycler;

  public final JYTitleBar titleBar;

  public final LottieTabLayout tabLayout;

  public TabListBinding(ConstraintLayout rootView,
      JYTitleBar titleBar, RecyclerView listRecycler,
      LottieTabLayout tabLayout) {
    this.rootView = rootView;
    this.listRecycler = listRecycler;
    this.titleBar = titleBar;
    this.tabLayout = tabLayout;
  }
}
