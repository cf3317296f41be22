/*
 * Holds the four views of one screen layout: a linear root, a sliding tab strip, a title bar and a
 * view pager. Each is a final field that the constructor sets once, and callers read the fields
 * directly.
 */
package holders;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;

import com.eldetra.app.jf.widgets.JYTitleBar;
import com.eldetra.app.jf.widgets.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Views of a layout, kept as the page found them.
 */
public final class AccountLogOffStatusBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SlidingTabLayout tabLayout;

    @NonNull
    public final JYTitleBar titleBar;

    @NonNull
    public final NoScrollViewPager viewPager;

    public AccountLogOffStatusBinding(@NonNull LinearLayout rootView,
            @NonNull SlidingTabLayout tabLayout,
            @NonNull JYTitleBar titleBar,
            @NonNull NoScrollViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }

    /**
     * getRoot returns the same object that rootView holds, typed as a plain View for code that
     * only needs the layout's root.
     */
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
