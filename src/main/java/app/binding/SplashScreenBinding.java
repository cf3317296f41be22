package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The splash screen's root and its animation view, as the activity found them.
 */
public final class SplashScreenBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LottieAnimationView lottieView;

    public SplashScreenBinding(@NonNull ConstraintLayout root, @NonNull LottieAnimationView lottieView) {
        this.root = root;
        this.lottieView = lottieView;
    }
}
