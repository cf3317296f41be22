// Stand-in for the sticker library's file helpers (com.xiaopo.flying, not served by a registry):
// saveToFile writes a bitmap as JPEG, notifyFileAdded has the media scanner pick up the new file.
package media;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageFileUtils {
    private ImageFileUtils() {
    }

    public static void saveToFile(Bitmap bitmap, File file) {
        if (bitmap == null || file == null) {
            throw new IllegalArgumentException("bitmap and file are required");
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void notifyFileAdded(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
