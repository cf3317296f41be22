/*
 * Shares an image given by URL from a click, reading the URL from holder.first and the activity
 * from holder.second. It looks for a file named after the URL's last path segment in the app
 * directory. If the file is there, it is shared at once and the activity finished. Otherwise Glide
 * loads the bitmap into a ShareImageTarget in mode 0, which saves it and shares it later.
 */
package app.distribution.share;

import app.install.AppInstallUtils;
import app.tasks.RunnableTask;

import app.util.CommonUtils;

import android.net.Uri;
import android.view.View;

import com.eldetra.app.jf.activity.account.distribution.MyDistributionForwardingActivity;
import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Shares the image whose URL is in holder.first, reusing a copy in the app directory when one
 * exists.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final RunnableTask holder;

    public ShareClickListener(RunnableTask holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        RunnableTask task = holder;
        String image = (String) task.first;
        // Takes the text after the last slash, so "a/b/c.jpg" gives "c.jpg". With no slash,
        // lastIndexOf returns -1 and the whole string is used.
        String fileName = image.substring(image.lastIndexOf("/") + 1);
        MyDistributionForwardingActivity activity = (MyDistributionForwardingActivity) task.second;
        File file = CommonUtils.toImageFile(CommonUtils.getAppDir(activity) + "/" + fileName);
        // A null or absent file is a cache miss. The share then waits for the Glide load, and the
        // activity stays open until it completes.
        if (file == null || !file.exists()) {
            Glide.with(activity)
                    .asBitmap()
                    .load((String) task.first)
                    .dontAnimate()
                    .into(new ShareImageTarget(this, fileName, 0));
            return;
        }
        AppInstallUtils.shareImage(activity, Uri.fromFile(file), "\u5206\u4eab");
        // Finishing right after the share call closes this screen once the share is handed off.
        activity.finish();
    }
}
