/*
 * Serves as the download callback for two jobs, picked by the constructor used. The first is a
 * file download started from JFActivity, whose progress, failure and finished file are handed to
 * that activity on its UI thread. The second is caching of advert media: the finished file path is
 * written into a JYAdvert, which is then stored as JSON in the default MMKV store. Each override
 * switches on type, so target and data must be read with the meaning that constructor gave them.
 */
package com.eldetra.app.jf.activity;

import com.eldetra.app.jf.bean.JYAdvert;
import com.blankj.utilcode.util.GsonUtils;
import com.tencent.mmkv.MMKV;

import okhttp3.OkHttpClient;
import kotlin.jvm.internal.Intrinsics;
import app.util.CommonUtils;
import app.util.DownloadCallback;
import app.util.Downloader;

import java.io.File;
import java.io.Serializable;

public final class AdvertDownloadCallback extends DownloadCallback {
    // 0: file download for JFActivity; 1: advert media caching
    public final int type;
    /**
     * For type 0 this is the JFActivity to update; for type 1 it is a fallback JYAdvert, used only
     * when data is null.
     */
    public final Object target;
    /**
     * For type 0 this is the download key string; for type 1 it is the JYAdvert that receives the
     * cached path.
     */
    public final Serializable data;

    public AdvertDownloadCallback(JFActivity jFActivity, String key) {
        this.type = 0;
        this.target = jFActivity;
        this.data = key;
    }

    public AdvertDownloadCallback(JYAdvert jYAdvert, JYAdvert jYAdvert2) {
        this.type = 1;
        this.data = jYAdvert;
        this.target = jYAdvert2;
    }

    @Override // app.util.DownloadCallback
    public final void onFailed(Throwable th) {
        Object obj = this.data;
        switch (this.type) {
            case 0:
                OkHttpClient downloadTask = Downloader.INSTANCE.getClient();
                // Records true under the download key in the downloader's cancel flags before the
                // user is told of the failure.
                Downloader.INSTANCE.getCancelFlags().put((String) obj, true);
                int i = JFActivity.DEFAULT_INDEX;
                JFActivity jFActivity = (JFActivity) this.target;
                jFActivity.getClass();
                jFActivity.runOnUiThread(new DialogShowRunnable(jFActivity, 5));
                CommonUtils.showErrorToast("下载失败, 请稍后重试!");
                return;
            default:
                CommonUtils.logErrorArgs("BackgroundRequest", "下载广告视频或者图片失败----");
                th.printStackTrace();
                return;
        }
    }

    @Override // app.util.DownloadCallback
    public void onProgress(int i, long j, long j2) {
        switch (this.type) {
            case 0:
                int i2 = JFActivity.DEFAULT_INDEX;
                JFActivity jFActivity = (JFActivity) this.target;
                jFActivity.getClass();
                // The second and third progress values are narrowed from long to int by a plain
                // cast before being handed to the UI task.
                jFActivity.runOnUiThread(new ProgressUpdateTask(jFActivity, false, (int) j, (int) j2));
                break;
            default:
                super.onProgress(i, j, j2);
                break;
        }
    }

    @Override // app.util.DownloadCallback
    public final void onSuccess(File file) {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                int i = JFActivity.DEFAULT_INDEX;
                JFActivity jFActivity = (JFActivity) obj;
                jFActivity.getClass();
                jFActivity.runOnUiThread(new ProgressUpdateTask(jFActivity, true, -1, -1));
                jFActivity.runOnUiThread(new DialogShowRunnable(jFActivity, 5));
                // apkFile is set on the calling thread straight away, while the two posted tasks
                // run later on the UI thread; install permission is checked only when the file
                // exists on disk.
                jFActivity.apkFile = file;
                if (file.exists()) {
                    jFActivity.checkInstallPermission(jFActivity.apkFile);
                }
                return;
            default:
                CommonUtils.logDebugArgs("BackgroundRequest", Intrinsics.stringPlus("缓存地址", file != null ? file.getAbsolutePath() : null));
                // A null file or a null path is stored as an empty string. Example: a file at
                // /cache/ad.mp4 gives localFilePath /cache/ad.mp4, and the advert's JSON replaces
                // whatever was stored under jy_advert_img_bean.
                String path = "";
                JYAdvert advert = (JYAdvert) this.data;
                if (advert != null) {
                    if (file != null) {
                        String absolutePath = file.getAbsolutePath();
                        if (absolutePath != null) {
                            path = absolutePath;
                        }
                    }
                    advert.setLocalFilePath(path);
                    MMKV.defaultMMKV().encode("jy_advert_img_bean", GsonUtils.toJson(advert));
                } else {
                    if (file != null) {
                        String absolutePath = file.getAbsolutePath();
                        if (absolutePath != null) {
                            path = absolutePath;
                        }
                    }
                    JYAdvert fallbackAdvert = (JYAdvert) obj;
                    fallbackAdvert.setLocalFilePath(path);
                    MMKV.defaultMMKV().encode("jy_advert_img_bean", GsonUtils.toJson(fallbackAdvert));
                }
                return;
        }
    }
}
