/*
 * Shares the auction list as a WeChat mini-program card when clicked. A bundled default image is
 * compressed into a JPEG thumbnail under 128 KB. The thumbnail, card title and page path go into a
 * SendMessageToWX request sent through the WeChat API. If the image cannot be decoded, nothing is
 * sent.
 */
package com.eldetra.app.jf.widgets;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.BaseKotlinActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 拍卖会分享弹框
 */
public final class ShareMiniProgramOnClick implements View.OnClickListener {

    public final AuctionShareState state;

    public ShareMiniProgramOnClick(AuctionShareState state) {
        this.state = state;
    }

    @Override
    public void onClick(View view) {
        BaseKotlinActivity activity = state.activity;
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.auction_list_share_def);
        if (bitmap != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
            int quality = 100;
            bitmap.compress(format, 100, stream);

            // Shrink the thumbnail until it is below 128 KB
            while (stream.toByteArray().length / 1024 >= 128 && quality > 10) {
                stream.reset();
                // Quality drops by 10 per pass, so there are at most nine re-encodes, from 90 down
                // to 10; a thumbnail still at or over 128 KB at quality 10 is sent as it is. The
                // size check uses integer KB, so 131071 bytes (127 KB) already passes.
                quality -= 10;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
            }

            byte[] thumbData = stream.toByteArray();

            try {
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            WXMiniProgramObject miniProgram = new WXMiniProgramObject();
            miniProgram.webpageUrl = "http://www.shop.example/";
            // Type 0 is the release mini-program.
            miniProgram.miniprogramType = 0;
            miniProgram.userName = "YOUR_MINI_PROGRAM_ID";
            miniProgram.path = "/pages/auction/lists";
            WXMediaMessage message = new WXMediaMessage(miniProgram);
            message.title = "示例商城广告位虚席以待,我等你来拍!";
            message.thumbData = thumbData;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The timestamp suffix gives each request its own transaction id.
            StringBuilder transaction = new StringBuilder();
            transaction.append("miniProgram");
            transaction.append(System.currentTimeMillis());
            req.transaction = transaction.toString();
            req.message = message;
            // Scene 0 sends to a chat session rather than the timeline.
            req.scene = 0;
            WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID").sendReq(req);
        }
    }
}
