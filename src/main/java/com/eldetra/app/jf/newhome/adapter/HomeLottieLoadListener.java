package com.eldetra.app.jf.newhome.adapter;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.A_2;
import com.airbnb.lottie.LottieAnimationView;

public final class HomeLottieLoadListener implements A_2 {
    public final ImageView imageView;
    public final LottieAnimationView animationView;

    public HomeLottieLoadListener(ImageView imageView, LottieAnimationView animationView) {
        this.imageView = imageView;
        this.animationView = animationView;
    }

    @Override
    public final void a() {
        ImageView img_cat = this.imageView;
        LottieAnimationView lot_bg = this.animationView;
        img_cat.setVisibility(View.GONE);
        lot_bg.setVisibility(View.VISIBLE);
    }
}
