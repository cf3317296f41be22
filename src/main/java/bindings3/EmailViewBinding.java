/*
 * Holds seven views of one layout under their concrete types: the LinearLayout root, an ImageView,
 * a RecyclerView, a SmartRefreshLayout, a RelativeLayout, a JYTitleBar and a TextView. Callers
 * therefore reach list, refresh and text methods without casts. The constructor fills every final
 * field once, and getRoot gives back the root widened to View.
 */
package bindings3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.widgets.JYTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of a layout, kept as the page found them.
 */
public final class EmailViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView notificationCenterIvCloseTip;

    @NonNull
    public final RecyclerView notificationCenterRecyclerView;

    @NonNull
    public final SmartRefreshLayout notificationCenterRefreshlayout;

    @NonNull
    public final RelativeLayout notificationCenterRlTip;

    @NonNull
    public final JYTitleBar notificationCenterTitleBar;

    @NonNull
    public final TextView notificationCenterTvTipOpenNotification;

    public EmailViewBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView notificationCenterIvCloseTip,
            @NonNull RecyclerView notificationCenterRecyclerView,
            @NonNull SmartRefreshLayout notificationCenterRefreshlayout,
            @NonNull RelativeLayout notificationCenterRlTip,
            @NonNull JYTitleBar notificationCenterTitleBar,
            @NonNull TextView notificationCenterTvTipOpenNotification) {
        this.rootView = rootView;
        this.notificationCenterIvCloseTip = notificationCenterIvCloseTip;
        this.notificationCenterRecyclerView = notificationCenterRecyclerView;
        this.notificationCenterRefreshlayout = notificationCenterRefreshlayout;
        this.notificationCenterRlTip = notificationCenterRlTip;
        this.notificationCenterTitleBar = notificationCenterTitleBar;
        this.notificationCenterTvTipOpenNotification = notificationCenterTvTipOpenNotification;
    }

    /**
     * Always the same LinearLayout stored at construction, typed as View.
     */
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
