/*
 * Holds a constraint layout root with two images, a title bar and three text views, each final and
 * set once by the constructor; getRoot returns the root as a View.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldetra.app.jf.widgets.JYTitleBar;

/**
 * Views of a layout, kept as the page found them.
 */
public final class AppIntroSlideBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView codeImage;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final JYTitleBar titleBar;

    @NonNull
    public final TextView backText;

    @NonNull
    public final TextView guideText;

    @NonNull
    public final TextView tipText;

    public AppIntroSlideBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView codeImage,
            @NonNull ImageView logoImage,
            @NonNull JYTitleBar titleBar,
            @NonNull TextView backText,
            @NonNull TextView guideText,
            @NonNull TextView tipText) {
        // The two ImageView and three TextView parameters come in runs of one type, so only their
        // order decides which field gets which view.
        this.rootView = rootView;
        this.codeImage = codeImage;
        this.logoImage = logoImage;
        this.titleBar = titleBar;
        this.backText = backText;
        this.guideText = guideText;
        this.tipText = tipText;
    }

    @NonNull
    public View getRoot() {
        // Returns the same object on every call, since rootView is final.
        return rootView;
    }
}
