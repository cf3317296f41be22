/*
 * Saves a snapshot of the auction share card to the photo album when clicked, unless the shared
 * state is busy. The view is laid out first if it has no size. Its drawing cache is then copied
 * into a new bitmap, and a toast confirms a successful save.
 */
package com.eldetra.app.jf.widgets;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import app.util.CommonUtils;

/**
 * 拍卖会分享弹框
 */
public final class SaveViewImageOnClick implements View.OnClickListener {

    public final AuctionShareState state;

    public SaveViewImageOnClick(AuctionShareState state) {
        this.state = state;
    }

    private static final void onClick(AuctionShareState state, View view) {
        if (!state.busy) {
            View captureView = state.captureView;
            // A view that was never laid out has zero width and height. Measuring with unspecified
            // specs (mode 0) and laying it out at its measured size, e.g. 720x1280 at (0,0), gives
            // it an area to draw.
            if (captureView.getWidth() + captureView.getHeight() == 0) {
                captureView.measure(
                        View.MeasureSpec.makeMeasureSpec(0, 0),
                        View.MeasureSpec.makeMeasureSpec(0, 0)
                );
                captureView.layout(0, 0, captureView.getMeasuredWidth(), captureView.getMeasuredHeight());
            }
            captureView.setDrawingCacheEnabled(true);
            captureView.buildDrawingCache();
            Bitmap drawingCache = captureView.getDrawingCache();
            if (drawingCache != null) {
                Bitmap bitmap = null;

                // The cache is copied so it can be destroyed right after without losing the image.
                bitmap = Bitmap.createBitmap(drawingCache, 0, 0, captureView.getWidth(), captureView.getHeight());
                captureView.destroyDrawingCache();
                captureView.setDrawingCacheEnabled(false);
                if (bitmap != null) {
                    String saved = CommonUtils.saveBitmapToAlbum(state.activity, bitmap);
                    if (!TextUtils.isEmpty(saved)) CommonUtils.showToast("保存成功");
                }
            } else {
                captureView.setDrawingCacheEnabled(false);
            }
        }
    }

    @Override
    public void onClick(View view) {
        onClick(this.state, view);
    }
}
