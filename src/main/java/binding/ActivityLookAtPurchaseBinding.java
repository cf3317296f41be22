/*
 * Holds the root linear layout of a page with its tab row, title bar and pager, plus an int kind,
 * all final and set once by the constructor; getRoot returns the root as a plain View.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;

import com.eldetra.app.jf.widgets.JYTitleBar;
import com.eldetra.app.jf.widgets.LottieTabLayout;
import com.eldetra.app.jf.widgets.NoScrollViewPager;

/**
 * Views of a layout, kept as the page found them.
 */
public final class ActivityLookAtPurchaseBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LottieTabLayout lookAtPurchaseTabLayout;

    @NonNull
    public final JYTitleBar lookAtPurchaseTitleBar;

    @NonNull
    public final NoScrollViewPager lookAtPurchaseViewPager;

    /**
     * Stored exactly as passed; this class gives its values no meaning of its own.
     */
    public final int kind;

    public ActivityLookAtPurchaseBinding(@NonNull LinearLayout rootView,
            @NonNull LottieTabLayout lookAtPurchaseTabLayout,
            @NonNull JYTitleBar lookAtPurchaseTitleBar,
            @NonNull NoScrollViewPager lookAtPurchaseViewPager,
            int kind) {
        this.rootView = rootView;
        this.lookAtPurchaseTabLayout = lookAtPurchaseTabLayout;
        this.lookAtPurchaseTitleBar = lookAtPurchaseTitleBar;
        this.lookAtPurchaseViewPager = lookAtPurchaseViewPager;
        this.kind = kind;
    }

    /**
     * Callers get the root typed only as View, so they need not know it is a LinearLayout.
     */
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
