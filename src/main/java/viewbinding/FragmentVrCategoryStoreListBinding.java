/*
 * Holds a store-list fragment layout's views: the root, the list and the pull-to-refresh layout
 * around it. getRoot returns the root the fragment puts on screen.
 */
package viewbinding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of a layout, kept as the page found them.
 */
public final class FragmentVrCategoryStoreListBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * The RecyclerView that shows the stores.
     */
    @NonNull
    public final RecyclerView brandCateStoreListContainer;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    public final int kind;

    public FragmentVrCategoryStoreListBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView brandCateStoreListContainer,
            @NonNull SmartRefreshLayout refreshLayout,
            int kind) {
        this.rootView = rootView;
        this.brandCateStoreListContainer = brandCateStoreListContainer;
        this.refreshLayout = refreshLayout;
        this.kind = kind;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }
}
