/*
 * Long-press handler that loads the image at imageUrl as a bitmap through Glide, bound to the
 * dialog's activity, and hands it to an ImageLoadTarget built with the dialog and the value 15.
 */
package app.dialog;

import app.util.CommonUtils;
import dialogs.AppDialog;

import android.app.Activity;
import android.view.View;


import com.eldetra.app.jf.activity.ImageLoadTarget;
import com.bumptech.glide.Glide;

/**
 * 图片长按
 */
public final class ImageLongClickListener implements View.OnLongClickListener {

    public final AppDialog dialog;
    public final String imageUrl;

    public ImageLongClickListener(AppDialog dialog, String imageUrl) {
        this.dialog = dialog;
        this.imageUrl = imageUrl;
    }

    @Override
    public boolean onLongClick(View v) {
        final AppDialog thisDialog = dialog;
        // An empty toast is shown before the load starts.
        CommonUtils.showToast("");
        Glide.with((Activity) thisDialog.activity).
                asBitmap().
                load(this.imageUrl).dontAnimate().
                into(new ImageLoadTarget(thisDialog,15));
        // Returning false reports the long press as not consumed.
        return false;
    }
}
