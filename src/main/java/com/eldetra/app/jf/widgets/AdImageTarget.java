/*
 * Glide target that puts a loaded image onto an advertisement view's detail button. On success the
 * button is made visible and shows the loaded drawable. When the load fails or is cleared, the
 * button is made visible with the bundled img_adv_view_detail drawable instead, so after any
 * callback it shows some image. The kind field selects a switch branch, but in each callback all
 * three branches do the same work. A null detailButton makes every callback do nothing.
 */
package com.eldetra.app.jf.widgets;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.eldetra.app.jf.R;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class AdImageTarget extends CustomTarget {
    /**
     * Branch selector passed in by the creator; 0, 1 and any other value lead to identical
     * behaviour.
     */
    public final int kind;
    public final JYAdvertisementView adView;

    public AdImageTarget(JYAdvertisementView adView, int kind) {
        this.kind = kind;
        this.adView = adView;
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        switch (this.kind) {
            case 0: {
                JYAdvertisementView adView = this.adView;
                if (adView.detailButton != null) {
                    adView.detailButton.setVisibility(View.VISIBLE);
                    adView.detailButton.setImageResource(R.drawable.img_adv_view_detail);
                }
                return;
            }
            case 1: {
                JYAdvertisementView adView = this.adView;
                if (adView.detailButton != null) {
                    adView.detailButton.setVisibility(View.VISIBLE);
                    adView.detailButton.setImageResource(R.drawable.img_adv_view_detail);
                }
                return;
            }
            default: {
                JYAdvertisementView adView = this.adView;
                if (adView.detailButton != null) {
                    adView.detailButton.setVisibility(View.VISIBLE);
                    adView.detailButton.setImageResource(R.drawable.img_adv_view_detail);
                }
            }
        }
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        switch (this.kind) {
            case 0: {
                JYAdvertisementView adView = this.adView;
                if (adView.detailButton != null) {
                    adView.detailButton.setVisibility(View.VISIBLE);
                    adView.detailButton.setImageResource(R.drawable.img_adv_view_detail);
                }
                return;
            }
            case 1: {
                JYAdvertisementView adView = this.adView;
                if (adView.detailButton != null) {
                    adView.detailButton.setVisibility(View.VISIBLE);
                    adView.detailButton.setImageResource(R.drawable.img_adv_view_detail);
                }
                return;
            }
            default: {
                JYAdvertisementView adView = this.adView;
                if (adView.detailButton != null) {
                    adView.detailButton.setVisibility(View.VISIBLE);
                    adView.detailButton.setImageResource(R.drawable.img_adv_view_detail);
                }
            }
        }
    }

    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        switch (this.kind) {
            case 0: {
                // This target is meant for drawable loads; a resource of any other type would
                // throw ClassCastException here.
                Drawable drawable = (Drawable) resource;
                JYAdvertisementView adView = this.adView;
                if (adView.detailButton != null) {
                    adView.detailButton.setVisibility(View.VISIBLE);
                    adView.detailButton.setImageDrawable(drawable);
                }
                return;
            }
            case 1: {
                Drawable drawable = (Drawable) resource;
                JYAdvertisementView adView = this.adView;
                if (adView.detailButton != null) {
                    adView.detailButton.setVisibility(View.VISIBLE);
                    adView.detailButton.setImageDrawable(drawable);
                }
                return;
            }
            default: {
                Drawable drawable = (Drawable) resource;
                JYAdvertisementView adView = this.adView;
                if (adView.detailButton != null) {
                    adView.detailButton.setVisibility(View.VISIBLE);
                    adView.detailButton.setImageDrawable(drawable);
                }
            }
        }
    }
}
