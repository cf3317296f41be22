/*
 * Keeps the FrameLayout root of one layout and five child views, each under its own widget type
 * (ImageView, CustomRoundImageView, TextView), so callers use them without casts. getRoot returns
 * the root as a plain View.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;

import com.eldetra.app.jf.widgets.CustomRoundImageView;

/**
 * Views of a layout, kept as the page found them.
 */
public final class StoreInfoBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView followButton;

    @NonNull
    public final ImageView impressionView;

    @NonNull
    public final CustomRoundImageView logoView;

    @NonNull
    public final ImageView levelView;

    @NonNull
    public final TextView nameView;

    /**
     * Parameters follow the field order. The three ImageView arguments share a type, so swapping
     * any two of them compiles and stores the wrong view.
     */
    public StoreInfoBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView followButton,
            @NonNull ImageView impressionView,
            @NonNull CustomRoundImageView logoView,
            @NonNull ImageView levelView,
            @NonNull TextView nameView) {
        this.rootView = rootView;
        this.followButton = followButton;
        this.impressionView = impressionView;
        this.logoView = logoView;
        this.levelView = levelView;
        this.nameView = nameView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }
}
