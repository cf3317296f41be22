/*
 * On a click, loads the auction's image as a bitmap and passes it to WxMiniProgramShareTarget,
 * which builds the share. With no model or an empty image URL, nothing happens.
 */
package com.eldetra.app.jf.widgets;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;

public final class AuctionImageClickListener implements View.OnClickListener {
    public final AuctionDetailHolder holder;

    public AuctionImageClickListener(AuctionDetailHolder auctionDetailHelper) {
        this.holder = auctionDetailHelper;
    }

    @Override
    public void onClick(View v) {
        AuctionDetailHolder holder = this.holder;

        if (holder.auctionModel == null) {
            return;
        }

        if (!TextUtils.isEmpty(holder.auctionModel.getAu_img())) {
            Glide.with(holder.activity).asBitmap().load(holder.auctionModel.getAu_img()).dontAnimate().into(new WxMiniProgramShareTarget(this));
        }
    }
}
