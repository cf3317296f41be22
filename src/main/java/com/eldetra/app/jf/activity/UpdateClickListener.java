/*
 * Click handler for app updates. Mode 0 opens the system setting that lets this package install
 * unknown-source apps, using request code 501. Any other mode downloads the APK at
 * activity.versionBean's download URL. It first builds and shows the update dialog through
 * DialogShowRunnable modes 3 and 2, then passes an AdvertDownloadCallback to Downloader, and in
 * every case it dismisses the loading dialog at the end.
 */
package com.eldetra.app.jf.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import dates.DateFormats;
import app.util.CommonUtils;
import app.util.Downloader;

import java.io.File;

public final class UpdateClickListener implements View.OnClickListener {
    public final int mode;
    public final JFActivity activity;

    public UpdateClickListener(JFActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                Uri packageUri =
                        Uri.parse("package:" + com.blankj.utilcode.util.Utils.getApp().getPackageName());
                //注意这个是8.0新API
                Intent intent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri) : null;
                activity.startActivityForResult(intent, 501);
                break;
            default:
                // 更新
                if (activity.versionBean != null) {
                    String download_url = activity.versionBean.getDownload_url();
                    try {
                        if (!TextUtils.isEmpty(download_url)) {
                            // The file name is the text after the last slash, so ".../app/v3.apk"
                            // gives "v3.apk" and a URL with no slash is used whole. A URL ending
                            // in "/" gives an empty name, so a name is built from note1 and the
                            // current time.
                            String fileName = download_url.substring(download_url.lastIndexOf('/') + 1);
                            if (TextUtils.isEmpty(fileName)) {
                                fileName = "91app_code_" + activity.versionBean.getNote1() + "_" + DateFormats.dateFormat.format(System.currentTimeMillis()) + ".apk";
                            }
                            // Mode 3 builds the dialog and mode 2 shows it, and runOnUiThread
                            // keeps the two in this order.
                            activity.runOnUiThread(new DialogShowRunnable(activity, 3));
                            activity.runOnUiThread(new DialogShowRunnable(activity, 2));
                            // 下载附件
                            File root = new File(CommonUtils.getAppDir(activity), "download");
                            if (!root.exists()) {
                                // mkdir creates only this single level inside the app directory.
                                root.mkdir();
                            }
                            String downloadFileName = TextUtils.isEmpty(fileName) ? "jyjfapp.apk" : fileName;
                            String destPath = new File(root, downloadFileName).getAbsolutePath();
                            Downloader.download(download_url, destPath, download_url, new AdvertDownloadCallback(activity, download_url));
                        } else {
                            CommonUtils.showErrorToast("更新失败,更新的地址不存在或文件名称获取失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CommonUtils.showErrorToast("更新失败,更新的地址不存在或文件名称获取失败");
                    }
                }
                // This runs even when versionBean is null, so the loading dialog is closed on
                // every click.
                activity.runOnUiThread(new DialogShowRunnable(activity, 4));
                break;
        }
    }
}
