/*
 * Listens for Lottie failures on a category cell. When the animation fails, it loads the
 * category's static image with Glide into the ImageView, then shows that ImageView and hides the
 * animation view. HomeLottieLoadListener makes the opposite swap on success, so the two listeners
 * together decide which view is visible.
 */
package com.eldetra.app.jf.newhome.adapter;

import android.view.View;
import android.widget.ImageView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.model.AppConfigModel;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.bumptech.glide.Glide;
import image.GlideListeners;

public final class HomeCatImageResultListener implements LottieListener<Throwable> {
    public final ImageView imageView;
    public final AppConfigModel.CatBean catBean;
    public final LottieAnimationView animationView;

    public HomeCatImageResultListener(ImageView imageView, AppConfigModel.CatBean catBean, LottieAnimationView animationView) {
        this.imageView = imageView;
        this.catBean = catBean;
        this.animationView = animationView;
    }

    // Falls back to the static image when the animation fails to load
    @Override
    public final void onResult(Throwable obj) {
        ImageView img_cat = this.imageView;
        LottieAnimationView lot_bg = this.animationView;

        Throwable throwable = obj;
        // The default menu drawable serves as both the placeholder and the error image. The
        // request is sized to 61 by 44 dp converted to pixels, and fitCenter fits the image inside
        // that box while keeping its aspect ratio.
        Glide.with(img_cat.getContext())
                .load(this.catBean.getImg())
                .error(R.drawable.main_tab_main_header_ic_menu_default)
                .placeholder(R.drawable.main_tab_main_header_ic_menu_default)
                .override(com.blankj.utilcode.util.SizeUtils.dp2px(61.0f), com.blankj.utilcode.util.SizeUtils.dp2px(44.0f))
                .fitCenter().addListener(GlideListeners.requestListener).into(img_cat);
        // Visibility switches right away rather than waiting for Glide, so the placeholder shows
        // while the image loads.
        img_cat.setVisibility(View.VISIBLE);
        lot_bg.setVisibility(View.GONE);
    }
}
