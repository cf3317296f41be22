/*
 * Holds a root view, a menu list, a dot indicator and a banner passed in by the caller, plus an
 * int kind, each set once in the constructor and final after that.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.view.DotIndicatorView;
import com.eldetra.app.jf.widgets.banner.NineOneCommonBanner;

/**
 * Views of a layout, kept as the page found them.
 */
public final class AccountLogOffStatusBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final RecyclerView menuRecyclerView;

    @NonNull
    public final DotIndicatorView indicator;

    @NonNull
    public final NineOneCommonBanner banner;

    public final int kind;

    public AccountLogOffStatusBinding(@NonNull View rootView,
            @NonNull RecyclerView menuRecyclerView,
            @NonNull DotIndicatorView indicator,
            @NonNull NineOneCommonBanner banner,
            int kind) {
        this.rootView = rootView;
        this.menuRecyclerView = menuRecyclerView;
        this.indicator = indicator;
        this.banner = banner;
        this.kind = kind;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }
}
