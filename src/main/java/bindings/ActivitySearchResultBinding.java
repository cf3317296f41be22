/*
 * Keeps final references to the seven views of a search result layout: the root, a cancel icon,
 * the search area, a tab layout, a title container, the search text and a pager. The constructor
 * stores each argument in the field of the same name, and getRoot returns the root.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;

import com.eldetra.app.jf.widgets.LottieTabLayout;
import com.eldetra.app.jf.widgets.NoScrollViewPager;

/**
 * Views of a layout, kept as the page found them.
 */
public final class ActivitySearchResultBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivCancel;

    @NonNull
    public final LinearLayout searchContainer;

    /**
     * tabLayout and viewPager use widget types from the app's own widgets package; the binding
     * holds them and links neither to the other.
     */
    @NonNull
    public final LottieTabLayout tabLayout;

    @NonNull
    public final RelativeLayout titleContainer;

    @NonNull
    public final TextView searchText;

    @NonNull
    public final NoScrollViewPager viewPager;

    public ActivitySearchResultBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivCancel,
            @NonNull LinearLayout searchContainer,
            @NonNull LottieTabLayout tabLayout,
            @NonNull RelativeLayout titleContainer,
            @NonNull TextView searchText,
            @NonNull NoScrollViewPager viewPager) {
        this.rootView = rootView;
        this.ivCancel = ivCancel;
        this.searchContainer = searchContainer;
        this.tabLayout = tabLayout;
        this.titleContainer = titleContainer;
        this.searchText = searchText;
        this.viewPager = viewPager;
    }

    /**
     * Returns rootView widened to View, without creating any view.
     */
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
