/*
 * Runs when a Lottie composition finishes loading: it hides the static ImageView and shows the
 * animation view. HomeCatImageResultListener makes the opposite swap on failure, so which view
 * stays visible depends on which of the two listeners fired. The loaded composition itself is not
 * read.
 */
package com.eldetra.app.jf.newhome.adapter;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;

public final class HomeLottieLoadListener implements LottieOnCompositionLoadedListener {
    public final ImageView imageView;
    public final LottieAnimationView animationView;

    public HomeLottieLoadListener(ImageView imageView, LottieAnimationView animationView) {
        this.imageView = imageView;
        this.animationView = animationView;
    }

    @Override
    public final void onCompositionLoaded(LottieComposition composition) {
        ImageView img_cat = this.imageView;
        LottieAnimationView lot_bg = this.animationView;
        img_cat.setVisibility(View.GONE);
        lot_bg.setVisibility(View.VISIBLE);
    }
}
