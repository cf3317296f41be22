/*
 * Does the same lookup-or-download share as ShareClickListener, with the same holder layout. The
 * only difference is that a cache miss is handed to ShareImageTarget in mode 1.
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

public final class ShareFallbackClickListener implements View.OnClickListener {
    public final RunnableTask holder;

    public ShareFallbackClickListener(RunnableTask holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        RunnableTask task = holder;
        String image = (String) task.first;
        String fileName = image.substring(image.lastIndexOf("/") + 1);
        MyDistributionForwardingActivity activity = (MyDistributionForwardingActivity) task.second;
        File file = CommonUtils.toImageFile(CommonUtils.getAppDir(activity) + "/" + fileName);
        if (file == null || !file.exists()) {
            Glide.with(activity)
                    .asBitmap()
                    .load((String) task.first)
                    .dontAnimate()
                    .into(new ShareImageTarget(this, fileName, 1));
            return;
        }
        AppInstallUtils.shareImage(activity, Uri.fromFile(file), "\u5206\u4eab");
        activity.finish();
    }
}
