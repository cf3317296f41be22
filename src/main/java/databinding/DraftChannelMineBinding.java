/*
 * Holds the root FrameLayout and six views under it: two RecyclerViews, a SmartRefreshLayout, a
 * tab layout, an image and a text view. Unlike the ViewBinding classes, it has a public
 * constructor and no inflate or bind, so whoever builds it must supply every view already found.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.widgets.LottieTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of a layout, kept as the page found them.
 */
public final class DraftChannelMineBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView collectContainer;

    @NonNull
    public final RecyclerView downloadContainer;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final LottieTabLayout tabLayout;

    @NonNull
    public final ImageView userHeadImg;

    @NonNull
    public final TextView userName;

    public DraftChannelMineBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView collectContainer,
            @NonNull RecyclerView downloadContainer,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull LottieTabLayout tabLayout,
            @NonNull ImageView userHeadImg,
            @NonNull TextView userName) {
        this.rootView = rootView;
        this.collectContainer = collectContainer;
        this.downloadContainer = downloadContainer;
        this.refreshLayout = refreshLayout;
        this.tabLayout = tabLayout;
        this.userHeadImg = userHeadImg;
        this.userName = userName;
    }

    /**
     * Returns the FrameLayout typed as plain View, so callers need a cast to use it as a
     * FrameLayout.
     */
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
