/*
 * Inflates one list layout and exposes its RecyclerView, SmartRefreshLayout and title bar, plus
 * the root when built through inflate(). The two constructors take the same views with the list
 * and refresh-layout arguments swapped. require() turns a missing child into an exception naming
 * its resource id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.widgets.JYTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import views.ViewFinder;

public final class SmartListBinding {
  public final RecyclerView listRecycler;

  public final SmartRefreshLayout refreshLayout;

  public final JYTitleBar titleBar;

  /** Layout root; only inflate() sets it. */
  public LinearLayout root;

  // The root view is not kept.
  public SmartListBinding(LinearLayout rootView, RecyclerView listRecycler,
      SmartRefreshLayout refreshLayout, JYTitleBar titleBar) {
    this.listRecycler = listRecycler;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  public SmartListBinding(LinearLayout rootView, SmartRefreshLayout refreshLayout,
      RecyclerView listRecycler, JYTitleBar titleBar) {
    this.refreshLayout = refreshLayout;
    this.listRecycler = listRecycler;
    this.titleBar = titleBar;
  }

  /** Inflates activity_material_package_publish_history. */
  public static SmartListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and added by hand only when attachToParent is true, so
    // parent must be non-null in that case. The child lookups below run after the add, so a
    // missing child throws with the view already in parent.
    View view = inflater.inflate(R.layout.activity_material_package_publish_history, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    // Java evaluates arguments left to right, so a missing recycler is reported before a missing
    // refresh layout or title bar. The argument types select the first constructor.
    SmartListBinding binding = new SmartListBinding((LinearLayout) view,
        (RecyclerView) require(view, R.id.material_package_publish_history_recycler),
        (SmartRefreshLayout) require(view, R.id.material_package_publish_history_refresh_layout),
        (JYTitleBar) require(view, R.id.material_package_publish_history_title_bar));
    // Set here because neither constructor stores its rootView argument.
    binding.root = (LinearLayout) view;
    return binding;
  }

  /**
   * Returns the child with the given id under root. When the finder returns null, it throws a
   * NullPointerException carrying the resource name.
   */
  private static View require(View root, int id) {
    View view = ViewFinder.findChildViewById(id, root);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
