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
    public final RelativeLayout refreshLayout;

    @NonNull
    public final RecyclerView brandCateStoreListContainer;

    @NonNull
    public final SmartRefreshLayout refreshLayout2;

    @NonNull
    public final View 13;

    public FragmentVrCategoryStoreListBinding(@NonNull RelativeLayout refreshLayout,
            @NonNull RecyclerView brandCateStoreListContainer,
            @NonNull SmartRefreshLayout refreshLayout2,
            @NonNull View 13) {
        this.refreshLayout = refreshLayout;
        this.brandCateStoreListContainer = brandCateStoreListContainer;
        this.refreshLayout2 = refreshLayout2;
        this.13 = 13;
    }
}
