/*
 * Splash screen task whose type chooses the job. Type 0 starts the Lottie animation when both
 * binding and view exist. Any other type calls navigateNext unless the activity is finishing, in
 * which case it logs an error.
 */
package com.eldetra.app.jf.activity;

import app.util.CommonUtils;

import com.airbnb.lottie.LottieAnimationView;

public final class SplashInitRunnable implements Runnable {
    public final int type;
    public final SplashScreenActivity activity;

    public SplashInitRunnable(SplashScreenActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void run() {
        SplashScreenActivity instance = this.activity;
        switch (type) {
            case 0:
                if (instance.binding != null) {
                    LottieAnimationView lottieView = instance.binding.lottieView;
                    if (lottieView != null) {
                        lottieView.playAnimation();
                    }
                }
                break;
            default:
                // Traced case by case, the two tests reduce to navigating whenever the activity is
                // not finishing, destroyed or not.
                if (!instance.isFinishing() && !instance.isDestroyed()) {
                    instance.navigateNext();
                } else if (!instance.isFinishing()) {
                    instance.navigateNext();
                } else {
                    CommonUtils.logErrorArgs("启动界面", "func: init() error ");
                }
                break;
        }
    }
}
