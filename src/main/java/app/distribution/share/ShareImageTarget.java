/*
 * Receives the bitmap that Glide loaded after a share click found no cached file, then finishes
 * that share. It saves the bitmap to the album and writes a compressed copy into the app directory
 * under the listener's file name, so a later click can find it. It then registers the file with
 * the system image store and shares the URI it gets back. The two branches do the same steps; they
 * differ only in which listener type they cast to in order to read the holder.
 */
package app.distribution.share;

import app.install.AppInstallUtils;
import app.tasks.RunnableTask;

import app.util.CommonUtils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.eldetra.app.jf.activity.account.distribution.MyDistributionForwardingActivity;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileNotFoundException;

public final class ShareImageTarget extends CustomTarget
{
    // 0: listener is a ShareClickListener, otherwise a ShareFallbackClickListener
    public final int mode;
    public final View.OnClickListener listener;
    public final String fileName;

    public ShareImageTarget(View.OnClickListener listener, String fileName, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.fileName = fileName;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        int mode = this.mode;
    }

    @Override
    public final void onResourceReady(Object ready, Transition changed) {
        // The branch must match the listener's real class, or the cast throws ClassCastException.
        // Mode 0 needs a ShareClickListener; any other value needs a ShareFallbackClickListener.
        switch (this.mode) {
            case 0:
                Bitmap resource = (Bitmap)ready;
                ShareClickListener listener = (ShareClickListener)this.listener;
                CommonUtils.saveBitmapToAlbum((MyDistributionForwardingActivity)listener.holder.second, resource);
                RunnableTask task = listener.holder;
                // This rebuilds the same app-dir + "/" + fileName path the listener checked. A
                // successful write therefore turns the next click on the same URL into a cache
                // hit.
                File file = CommonUtils.toImageFile(CommonUtils.getAppDir((MyDistributionForwardingActivity)task.second) + "/" + fileName);
                CommonUtils.compressBitmapToFile(resource, file);
                // If toImageFile returns null or the write leaves no file, nothing is shared, and
                // the activity stays open after the break.
                if (file != null) {
                    if (file.exists()) {
                        MyDistributionForwardingActivity activity = (MyDistributionForwardingActivity)task.second;
                        // A missing activity or a blank file name ends the handling with only a
                        // debug log. No share happens in that case.
                        if (activity == null || TextUtils.isEmpty(file.getName())) {
                            CommonUtils.logDebugArgs("DistributionForwardActivity", "mcontext == null");
                            return;
                        }
                        try {
                            // insertImage copies the file into the media store and returns a URI
                            // string. That string is parsed so it can be handed to the share call.
                            Uri parse = Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(), file.getAbsolutePath(), file.getName(), null));
                            AppInstallUtils.shareImage(activity, parse, "分享");
                            activity.finish();
                            return;
                        }
                        catch (FileNotFoundException notFoundException) {
                            notFoundException.printStackTrace();
                        }
                    }
                }
                break;
            default:
                Bitmap resource0 = (Bitmap)ready;
                ShareFallbackClickListener listener0 = (ShareFallbackClickListener)this.listener;
                CommonUtils.saveBitmapToAlbum((MyDistributionForwardingActivity)listener0.holder.second, resource0);
                RunnableTask task0 = listener0.holder;
                File file0 = CommonUtils.toImageFile(CommonUtils.getAppDir((MyDistributionForwardingActivity)task0.second) + "/" + fileName);
                CommonUtils.compressBitmapToFile(resource0, file0);
                if (file0 != null) {
                    if (file0.exists()) {
                        MyDistributionForwardingActivity activity0 = (MyDistributionForwardingActivity)task0.second;
                        if (activity0 == null || TextUtils.isEmpty(file0.getName())) {
                            CommonUtils.logDebugArgs("DistributionForwardActivity", "mcontext == null");
                            return;
                        }
                        try {
                            Uri parse0 = Uri.parse(MediaStore.Images.Media.insertImage(activity0.getContentResolver(), file0.getAbsolutePath(), file0.getName(), null));
                            AppInstallUtils.shareImage(activity0, parse0, "分享");
                            activity0.finish();
                            return;
                        }
                        catch (FileNotFoundException notFoundException0) {
                            notFoundException0.printStackTrace();
                        }
                    }
                }
                break;
        }
    }
}
