/*
 * Serves two buttons of a SeeMoreDialog. Action 0 dismisses the dialog. Any other action renders
 * the dialog's container view into a bitmap, saves it to the album through CommonUtils and shows a
 * toast with the outcome.
 */
package com.eldetra.app.jf.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.CommonUtils;

public final class DismissOrSaveClickListener implements View.OnClickListener {

    public final int action;

    public final SeeMoreDialog dialog;

    public DismissOrSaveClickListener(SeeMoreDialog dilog, int action) {
        this.action = action;

        dialog = dilog;
    }

    @Override
    public final void onClick(View view) {

        switch (action) {

            case 0:
                dialog.dismiss();
                break;

            default:

                // dialog.container is cast to RelativeLayout, then used as a plain View.
                final View container = (RelativeLayout) dialog.container;

                // Width and height are never negative, so a sum of zero means both are zero.
                if ((container.getWidth() + container.getHeight()) == 0) {
                    // not laid out yet: measure and lay out without constraints
                    final int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    final int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

                    container.measure(width, height);

                    container.layout(0, 0, container.getMeasuredWidth(), container.getMeasuredHeight());
                }

                // Enabling and building the drawing cache renders the container's current pixels
                // into a bitmap.
                container.setDrawingCacheEnabled(true);

                container.buildDrawingCache();

                final Bitmap drawingCache = container.getDrawingCache();

                if (drawingCache != null) {

                    // The cache is copied, cropped to the container's size, so that the cache can
                    // be destroyed right after.
                    final Bitmap bitmap = Bitmap.createBitmap(drawingCache, 0, 0, container.getWidth(), container.getHeight());

                    // Freeing and disabling the cache after the copy makes the next save click
                    // render a fresh image.
                    container.destroyDrawingCache();

                    container.setDrawingCacheEnabled(false);

                    if (bitmap != null) {

                        // dialog.binding is cast to Context for the save call. A non-empty
                        // returned string counts as success.
                        String saved = CommonUtils.saveBitmapToAlbum((Context) dialog.binding, bitmap);

                        // An empty or null result shows no toast at all.
                        if (!TextUtils.isEmpty(saved)) CommonUtils.showToastNormal("保存成功");

                    } else CommonUtils.showToastNormal("无法保存图片");
                } else CommonUtils.showToastNormal("无法保存图片");

                break;
        }
    }
}
