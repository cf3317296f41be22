/*
 * Lottie failure listener for the splash screen: any load error calls exitIfRelaunched, and the
 * Throwable itself is ignored.
 */
package com.eldetra.app.jf.activity;

import com.airbnb.lottie.LottieListener;

public final class SplashLottieErrorListener implements LottieListener<Throwable> {

    public final SplashScreenActivity activity;

    public SplashLottieErrorListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Throwable object) {
        activity.exitIfRelaunched();
    }
}
