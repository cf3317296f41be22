/*
 * Captures a snapshot of the auction detail's capture view, saves it to the album, and shares the
 * file to the WeChat timeline when that component is available. It stops without sharing if there
 * is no drawing cache or no saved path.
 */
package com.eldetra.app.jf.widgets;

import android.content.ComponentName;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import app.install.AppInstallUtils;
import app.util.CommonUtils;
import com.eldetra.app.jf.activity.JYAuctionDetailActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;

public final class ShareScreenshotClickListener implements View.OnClickListener {
    public final AuctionDetailHolder holder;

    public ShareScreenshotClickListener(AuctionDetailHolder auctionDetailHelper) {
        this.holder = auctionDetailHelper;
    }

    @Override
    public void onClick(View v) {
        AuctionDetailHolder holder = this.holder;

        View captureView = holder.captureView;
        int width = captureView.getWidth();
        // Width and height are never negative, so a zero sum means a 0x0 view that was never laid
        // out. Such a view is measured with UNSPECIFIED specs and laid out at its natural size, so
        // the drawing cache has content.
        if (captureView.getHeight() + width == 0) {
            captureView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
            captureView.layout(0, 0, captureView.getMeasuredWidth(), captureView.getMeasuredHeight());
        }
        captureView.setDrawingCacheEnabled(true);
        captureView.buildDrawingCache();

        Bitmap cache = captureView.getDrawingCache();
        if (cache != null) {
            // The cache is copied before being destroyed, because the cached bitmap belongs to the
            // view and is released with the cache.
            Bitmap screenshot = Bitmap.createBitmap(cache, 0, 0, captureView.getWidth(), captureView.getHeight());
            captureView.destroyDrawingCache();
            captureView.setDrawingCacheEnabled(false);

            if (screenshot != null) {
                String path;
                JYAuctionDetailActivity activity = holder.activity;
                path = CommonUtils.saveBitmapToAlbum(activity, screenshot);
                if (!TextUtils.isEmpty(path)) {
                    // The sharing flag is set on the activity only when saving returned a path,
                    // and before the share starts.
                    activity.isSharing = true;
                } else {
                    return;
                }

                ComponentName cmpName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                // Sharing proceeds only when the WeChat timeline component is reported available.
                if (AppInstallUtils.isComponentAvailable(activity, cmpName)) {
                    CommonUtils.shareFile(new File(path), SHARE_MEDIA.WEIXIN_CIRCLE, holder.auctionModel.getAu_title(), "", "", activity.pendingListener, holder.bidHelper);
                }
            }
        }
    }
}
