/*
 * Bundles the root layout, list, refresh container and title bar of one screen, storing each
 * reference as passed with no lookup or null check.
 */
package app.binding2;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.widgets.JYTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding for a screen that contains a smart refresh layout with a list.
 */
public final class RefreshListBinding {
    public final LinearLayout rootLayout;
    public final RecyclerView listView;
    public final SmartRefreshLayout refreshLayout;
    public final JYTitleBar titleBar;

    /**
     * Nothing here inflates or finds views, so callers must pass views already located in their
     * layout.
     */
    public RefreshListBinding(LinearLayout rootLayout,
                              RecyclerView listView,
                              SmartRefreshLayout refreshLayout,
                              JYTitleBar titleBar) {
        this.rootLayout = rootLayout;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }
}
