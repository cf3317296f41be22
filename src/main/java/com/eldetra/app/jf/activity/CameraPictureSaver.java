/*
 * Turns the captured image bytes into a rotated bitmap and draws the highlight view's current
 * drawable onto it, at the on-screen position of its rectangle. It then saves the result to the
 * album and finishes the activity. Empty bytes or a missing highlight drawable only show a toast
 * and leave the activity open.
 */
package com.eldetra.app.jf.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;

import app.util.CommonUtils;
import app.util3.DeviceUtils;
import highlight.HighlightView;

public final class CameraPictureSaver implements Camera.PictureCallback {
    public final CameraActivity activity;

    public CameraPictureSaver(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPictureTaken(byte[] bytes, Camera camera) {
        if (bytes == null || bytes.length <= 0) {
            CommonUtils.showToast("无法获取照片");
            return;
        }

        final HighlightView highlightView = activity.lightHighlightView;
        if (highlightView == null || highlightView.drawable == null) {
            CommonUtils.showToast("无法获取照片");
            return;
        }

        final CameraActivity activity = this.activity;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        // The decoder rounds a sample size down to a power of two, so 5 acts as 4. For example, a
        // 4000x3000 capture decodes to 1000x750.
        options.inSampleSize = 5;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);

        Matrix matrix = new Matrix();
        // Rotating 90 degrees about the center into a new filtered bitmap swaps its width and
        // height.
        matrix.setRotate(90, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        Bitmap cameraBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        // Screen width converts view coordinates to photo pixels at a ratio of the photo's width
        // to the screen's width. For example, a 750 px wide photo on a 1080 px screen turns a 540
        // px rectangle into 375 px.
        float width = DeviceUtils.getScreenWidth(activity);
        Drawable watermark = activity.lightHighlightView.drawable.getCurrent();
        // Both overlay dimensions use the width ratio, which keeps the rectangle's aspect ratio.
        Bitmap bitmap12 = Bitmap.createBitmap((int) (activity.lightHighlightView.rect.width() * cameraBitmap.getWidth() / width), (int) (activity.lightHighlightView.rect.height() * cameraBitmap.getWidth() / width), Bitmap.Config.ARGB_8888);
        Canvas canvas12 = new Canvas(bitmap12);
        watermark.setBounds(0, 0, bitmap12.getWidth(), bitmap12.getHeight());
        watermark.draw(canvas12);

        // A new bitmap with the photo's size and config receives the photo, then the overlay at
        // the scaled left and top of the rectangle.
        Bitmap bitmap1 = Bitmap.createBitmap(cameraBitmap.getWidth(), cameraBitmap.getHeight(), cameraBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap1);
        canvas.drawBitmap(cameraBitmap, 0, 0, null);
        canvas.drawBitmap(bitmap12, (activity.lightHighlightView.rect.left * cameraBitmap.getWidth()) / width,
                (activity.lightHighlightView.rect.top * cameraBitmap.getWidth()) / width, null);

        if (bitmap1 == null) {
            CommonUtils.showToast("照片已存入相册失败");
        } else {
            CommonUtils.saveBitmapToAlbum(activity, bitmap1);
        }
        // Finishing after the save call ends the camera screen on both outcomes.
        activity.finish();
    }
}
