/*
 * Glide target that receives the ad bitmap, puts it into AdDialog's image view and then shows the
 * dialog, so the popup appears only once its picture has loaded.
 */
package app.dialog;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * 监听结果
 */
public final class AdImageTarget extends ImageViewTarget {

    public final AdDialog target;

    public AdImageTarget(AdDialog target, ImageView image) {
        super(image);
        this.target = target;
    }

    @Override
    public void setResource(Object resource) {
        Bitmap bitmap = (Bitmap) resource;
        // A null bitmap leaves the dialog hidden.
        if (bitmap != null) {
            AdDialog thisDialog = target;
            if (thisDialog.binding != null) {
                thisDialog.binding.image.setImageBitmap(bitmap);
                thisDialog.show();
            }
        }
    }
}
