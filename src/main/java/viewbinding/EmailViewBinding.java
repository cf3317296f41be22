/*
 * Holds a screen layout's views: a root with a back image, an image button, a list, a title bar, a
 * stub for a floating title, and a pull-to-refresh layout. Built once with all of them, and the
 * fields stay fixed afterwards.
 */
package viewbinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of a layout, kept as the page found them.
 */
public final class EmailViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView button1;

    @NonNull
    public final RecyclerView container;

    @NonNull
    public final ImageView fabricBack;

    /**
     * This is the ViewStub itself: once inflated, a stub removes itself from its parent, but the
     * field still points at the stub, not at the inflated view.
     */
    @NonNull
    public final ViewStub fabricTitleFloatView;

    @NonNull
    public final LinearLayout fabricTitleLl;

    /**
     * The SmartRefreshLayout that gives the page pull-to-refresh.
     */
    @NonNull
    public final SmartRefreshLayout mainRefreshLayout;

    public final int kind;

    public EmailViewBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView button1,
            @NonNull RecyclerView container,
            @NonNull ImageView fabricBack,
            @NonNull ViewStub fabricTitleFloatView,
            @NonNull LinearLayout fabricTitleLl,
            @NonNull SmartRefreshLayout mainRefreshLayout,
            int kind) {
        // References are stored as passed; the @NonNull marks are not checked here.
        this.rootView = rootView;
        this.button1 = button1;
        this.container = container;
        this.fabricBack = fabricBack;
        this.fabricTitleFloatView = fabricTitleFloatView;
        this.fabricTitleLl = fabricTitleLl;
        this.mainRefreshLayout = mainRefreshLayout;
        this.kind = kind;
    }

    @NonNull
    public View getRoot() {
        // The view to attach or show; it is the same object as rootView.
        return rootView;
    }
}
