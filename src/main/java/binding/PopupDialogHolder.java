package binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of the discount coupon list, kept as it found them: the root, the loading view, the list
 * and its refresh layout. The last argument tells the layouts built this way apart.
 */
public final class PopupDialogHolder {
    @NonNull
    public final View layout;

    @NonNull
    public final View loadingView;

    @NonNull
    public final View recyclerView;

    @NonNull
    public final View refreshLayout;

    public PopupDialogHolder(@NonNull View layout,
            @NonNull View loadingView,
            @NonNull View recyclerView,
            @NonNull View refreshLayout,
            int kind) {
        this.layout = layout;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
