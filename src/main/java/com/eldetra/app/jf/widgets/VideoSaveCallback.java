/*
 * Handles the outcome of a video download started by VideoDownloadClickListener. For a non-empty
 * file it tells the user where the video went and registers it with the media store. Below API 29
 * this is done by a media scan, and from API 29 up by inserting a video entry under DCIM/Camera.
 * The file's bytes are copied into that entry only when the app also targets 29 or higher. An
 * empty file or a failed download ends in an error toast.
 */
package com.eldetra.app.jf.widgets;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.nio.file.Files;
import app.util.CommonUtils;
import app.util.DownloadCallback;
import app.util.MediaScanListener;

import java.io.File;
import java.io.OutputStream;

public final class VideoSaveCallback extends DownloadCallback {
    public final ChooseColorSpecBinding owner;

    public VideoSaveCallback(ChooseColorSpecBinding chooseColorSpecBinding) {
        this.owner = chooseColorSpecBinding;
    }

    @Override // app.util.DownloadCallback
    public final void onSuccess(File file) {
        if (file.length() > 0) {
            // owner.rootView must be an Activity here, since it supplies the context, the content
            // resolver and the target SDK.
            Activity activity = (Activity) this.owner.rootView;
            // Copying into shared storage needs both the device and the app's target SDK at 29 or
            // above; the toast text follows the same test.
            boolean scoped = Build.VERSION.SDK_INT >= 29 && activity.getApplicationInfo().targetSdkVersion >= 29;
            CommonUtils.showToast(scoped ? "视频下载完成，保存在DCIM/Camera文件夹下" : "视频下载完成，保存在91video文件夹下");
            int i = Build.VERSION.SDK_INT;
            // Before API 29 the file stays where it was downloaded and the scan adds it to the
            // media index.
            if (i < 29) {
                String[] strArr = {file.getAbsolutePath()};
                MediaScannerConnection.scanFile(activity, strArr, new String[]{"video/*"}, new MediaScanListener(0));
                return;
            }
            ContentResolver contentResolver = activity.getContentResolver();
            System.currentTimeMillis();
            ContentValues contentValues = new ContentValues();
            if (Build.VERSION.SDK_INT >= 29) {
                contentValues.put("relative_path", Environment.DIRECTORY_DCIM + File.separator + "Camera");
            }
            contentValues.put("title", file.getName());
            contentValues.put("_display_name", file.getName());
            contentValues.put("_size", Long.valueOf(file.length()));
            // The new entry holds only the name, size and relative path until data is written into
            // it.
            Uri insert = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
            // scoped storage: copy the file into the media entry, then drop the original
            if (scoped) {
                try {
                    try (OutputStream openOutputStream = contentResolver.openOutputStream(insert)) {
                        Files.copy(file.toPath(), openOutputStream);
                    }
                    // The original is deleted only after the copy finishes; if copying throws, the
                    // exception is swallowed and the file is kept.
                    file.delete();
                } catch (Exception e) {
                }
            }
            contentValues.clear();
            activity.getContentResolver().update(insert, contentValues, null, null);
            return;
        }
        CommonUtils.showToastNormal("视频下载失败.");
        // Logged under a fixed tag, together with the condition that sent the code here.
        CommonUtils.logErrorArgs("GoodsDetailTopVideoFragment", "result == null || result.length() <=0");
    }

    @Override // app.util.DownloadCallback
    public final void onFailed(Throwable th) {
        // The stack trace is printed before the retry toast is shown.
        th.printStackTrace();
        CommonUtils.showErrorToast("下载失败, 请稍后重试!");
    }
}
