/*
 * Glide target that turns a downloaded auction image into a WeChat mini-program share. The bitmap
 * becomes a JPEG thumbnail, the auction's id and title fill the message, and the request is sent
 * through the WeChat SDK. A failed download only shows a toast.
 */
package com.eldetra.app.jf.widgets;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.util.CommonUtils;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public final class WxMiniProgramShareTarget extends CustomTarget {
    public final AuctionImageClickListener owner;

    public WxMiniProgramShareTarget(AuctionImageClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        CommonUtils.showToast("下载图片失败");
    }

    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        Bitmap bitmap = (Bitmap) resource;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        int quality = 100;
        // For example, a bitmap giving 300 KB at quality 100, 180 KB at 90 and 110 KB at 80 stops
        // at 80. The loop never goes below quality 10, even if the result is still too large.
        // Because of integer division, 131071 bytes counts as 127 KB and already passes.
        bitmap.compress(format, quality, os);
        // Lower the JPEG quality until the thumbnail is below 128 KB
        while (os.toByteArray().length / 1024 >= 128 && quality > 10) {
            os.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
        }
        byte[] imageBytes = os.toByteArray();
        try {
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        WXMiniProgramObject miniObj = new WXMiniProgramObject();
        miniObj.webpageUrl = "http://www.shop.example/";
        miniObj.miniprogramType = 0;
        miniObj.userName = "YOUR_MINI_PROGRAM_USERNAME";
        AuctionDetailHolder helper = owner.holder;
        // The mini-program page receives the auction id as its query parameter.
        miniObj.path = "/pages/auction/detail/detail?id=" + helper.auctionModel.getId();

        WXMediaMessage media = new WXMediaMessage(miniObj);
        media.title = helper.auctionModel.getAu_title();
        media.thumbData = imageBytes;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        helper.getClass();
        // Appending the current time gives each send its own transaction string.
        req.transaction = "miniProgram" + System.currentTimeMillis();
        req.message = media;
        int scene = 0;
        req.scene = scene;
        IWXAPI api = WXAPIFactory.createWXAPI(helper.activity, "YOUR_WECHAT_APP_ID");
        api.sendReq(req);
    }
}
