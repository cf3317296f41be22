package app.binding2;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.widgets.JYTitleBar;

/**
 * View binding for a screen that displays a title bar and a list of items.
 */
public final class LinearTitleListBinding {
    public final LinearLayout rootLayout;
    public final RecyclerView listView;
    public final JYTitleBar titleBar;

    /**
     * Stores the views as given, without null or type checks. Callers must pass views from the
     * same inflated layout.
     */
    public LinearTitleListBinding(LinearLayout rootLayout, RecyclerView listView, JYTitleBar titleBar) {
        this.rootLayout = rootLayout;
        this.listView = listView;
        this.titleBar = titleBar;
    }
}
