/*
 * Handles the end of a video download. A failure or empty file shows an error toast, and a
 * non-empty file is made visible to the gallery. Below API 29, the media scanner indexes the file
 * in place. From API 29, a MediaStore video entry is created under DCIM/Camera. When the app also
 * targets 29 or above, the bytes are copied in and the download is deleted.
 */
package app.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.eldetra.app.jf.JFApplication;

import java.nio.file.Files;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Path;

public final class VideoDownloadCallback extends DownloadCallback {
    @Override
    public final void onFailed(Throwable th) {
        th.printStackTrace();
        CommonUtils.showErrorToast("\u4e0b\u8f7d\u5931\u8d25, \u8bf7\u7a0d\u540e\u91cd\u8bd5!");
    }

    @Override
    public final void onSuccess(File sourceFile) {
        if (sourceFile.length() > 0L) {
            // The toast text depends on both the device level and the app's target level being 29
            // or above.
            CommonUtils.showToast(Build.VERSION.SDK_INT >= 29 && JFApplication.getInstance().getApplicationInfo().targetSdkVersion >= 29 ? "\u89c6\u9891\u4e0b\u8f7d\u5b8c\u6210\uff0c\u4fdd\u5b58\u5728DCIM/Camera\u6587\u4ef6\u5939\u4e0b" : "\u89c6\u9891\u4e0b\u8f7d\u5b8c\u6210\uff0c\u4fdd\u5b58\u572891video\u6587\u4ef6\u5939\u4e0b");
            // The foreground activity serves as context, so one must be current when the download
            // finishes.
            Context cxt = JFApplication.getInstance().getCurrentActivity();
            if (Build.VERSION.SDK_INT < 29) {
                // Mode 0 makes the scan callback ignore its result.
                MediaScannerConnection.scanFile(cxt, new String[]{sourceFile.getAbsolutePath()},
                        new String[]{"video/*"}, new MediaScanListener(0));
            } else {
                // API 29+ path: insert into MediaStore
                ContentResolver resolver = cxt.getContentResolver();
                System.currentTimeMillis();
                ContentValues values = new ContentValues();
                if (Build.VERSION.SDK_INT >= 29) {
                    values.put("relative_path", Environment.DIRECTORY_DCIM + java.io.File.separator + "Camera");
                }
                values.put("title", sourceFile.getName());
                values.put("_display_name", sourceFile.getName());
                values.put("_size", Long.valueOf(sourceFile.length()));
                // The row is inserted first so openOutputStream has a target Uri. Its size is the
                // source file's length.
                Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                // copy the file into the new MediaStore entry when targeting API 29+
                if (Build.VERSION.SDK_INT >= 29 && cxt.getApplicationInfo().targetSdkVersion >= 29) {
                    try {
                        // try-with-resources closes the stream before the source is deleted. If
                        // opening or copying fails, the new row is deleted so no empty entry
                        // remains, and onFailed reports the error.
                        try (OutputStream out = resolver.openOutputStream(uri)) {
                            Path srcPath = sourceFile.toPath();
                            Files.copy(srcPath, out);
                        }
                        sourceFile.delete();
                    } catch (Exception e) {
                        if (uri != null) {
                            resolver.delete(uri, null, null);
                        }
                        onFailed(e);
                        return;
                    }
                }
                values.clear();
                cxt.getContentResolver().update(uri, values, null, null);
            }
        } else {
            CommonUtils.showToastNormal("\u89c6\u9891\u4e0b\u8f7d\u5931\u8d25.");
            CommonUtils.logErrorArgs("GoodsDetailTopVideoFragment", "result == null || result.length() <=0");
        }
    }
}
