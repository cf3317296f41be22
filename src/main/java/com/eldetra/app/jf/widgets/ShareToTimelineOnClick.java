/*
 * Shares the default auction image to the WeChat timeline when clicked. The image is saved to the
 * album first, and a saved path marks the activity as able to share. If the WeChat timeline-share
 * screen is also available, the saved file is shared with the fixed title and both share
 * listeners.
 */
package com.eldetra.app.jf.widgets;

import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import app.install.AppInstallUtils;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.auction.JYAuctionActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;

import app.util.CommonUtils;

/**
 * 拍卖会分享弹框
 */
public final class ShareToTimelineOnClick implements View.OnClickListener {

    public final AuctionShareState state;

    public ShareToTimelineOnClick(AuctionShareState state) {
        this.state = state;
    }

    private static final void onClick(AuctionShareState state, View view) {
        JYAuctionActivity activity = state.activity;
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.auction_list_share_def);
        if (bitmap != null) {
            String path = CommonUtils.saveBitmapToAlbum(activity, bitmap);
            // canShare is set whenever saving succeeds, even if the timeline screen below turns
            // out to be unavailable.
            if (!TextUtils.isEmpty(path)) {
                activity.canShare = true;
            }

            if (!TextUtils.isEmpty(path) && AppInstallUtils.isComponentAvailable(activity, new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"))) {
                File file = new File(path);
                SHARE_MEDIA media = SHARE_MEDIA.WEIXIN_CIRCLE;
                ShareResultListener listener = state.shareListener;
                // Both the activity's listener and the state's listener are passed; the two empty
                // strings fill the remaining text arguments.
                CommonUtils.shareFile(file, media, "示例商城广告位虚席以待,我等你来拍!", "", "", activity.shareListener, listener);
            }
        }

    }

    @Override
    public void onClick(View view) {
        onClick(this.state, view);
    }
}
