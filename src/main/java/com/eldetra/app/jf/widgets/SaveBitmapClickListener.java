/*
 * Click listener that captures the holder's captureView into a bitmap and saves it to the photo
 * album through CommonUtils. If the view has no size yet, it is measured and laid out at its
 * natural size first. The drawing cache gives the pixels, a copy is taken, and a success toast
 * shows only when the save returns a non-empty result.
 */
package com.eldetra.app.jf.widgets;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import app.util.CommonUtils;

public final class SaveBitmapClickListener implements View.OnClickListener {
    public final AuctionDetailHolder holder;
    public SaveBitmapClickListener(AuctionDetailHolder holder1) {
        holder = holder1;
    }

    @Override
    public void onClick(View view) {
        AuctionDetailHolder h = holder;
        // The saving flag is only read here; this class never sets it, so while another part of
        // the program keeps it true, taps do nothing.
        if (!h.saving) {
            View captureView = h.captureView;
            int w = captureView.getWidth();
            int h1 = captureView.getHeight();
            // A width plus height of 0 means the view was never laid out, e.g. built off screen;
            // measuring with UNSPECIFIED lets it take its full content size before layout at the
            // origin.
            if (w + h1 == 0) {
                captureView.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
                int w1 = captureView.getMeasuredWidth();
                int h2 = captureView.getMeasuredHeight();
                captureView.layout(0, 0, w1, h2);
            }
            captureView.setDrawingCacheEnabled(true);
            captureView.buildDrawingCache();
            Bitmap drawingCache = captureView.getDrawingCache();
            // getDrawingCache can return null, for example when the view is too large for the
            // cache, in which case nothing is saved and no message is shown.
            if (drawingCache != null) {
                // The copy is made before the cache is destroyed so the saved bitmap does not
                // depend on the cache's lifetime.
                Bitmap bitmap = Bitmap.createBitmap(drawingCache, 0, 0,
                        captureView.getWidth(), captureView.getHeight());
                captureView.destroyDrawingCache();
                captureView.setDrawingCacheEnabled(false);
                if (bitmap != null) {
                    // An empty return value is treated as a failed save and produces no toast.
                    String saved = CommonUtils.saveBitmapToAlbum(holder.activity, bitmap);
                    if (!TextUtils.isEmpty(saved)) CommonUtils.showToast("保存成功");
                }

            }
        }
    }

}
