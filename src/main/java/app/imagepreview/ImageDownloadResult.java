package app.imagepreview;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.load.engine.GlideException;
import com.eldetra.app.jf.tools.checkbigimage.ImagePreviewActivity;
import com.evvevik.app.framework.widgets.photoview.PhotoView;

import java.io.File;

import app.util.CommonUtils;

/**
 * Back on the main thread after a preview image was downloaded for saving: hides the progress
 * bar, then copies the file into the gallery, or tells the user the download failed.
 */
public final class ImageDownloadResult implements Runnable {
    public final File file;
    public final ImagePreviewActivity host;
    public final String title;
    public final ImageView imageView;
    public final PhotoView photoView;
    public final ProgressBar progressBar;
    public final GlideException exception;

    public ImageDownloadResult(File file, ImagePreviewActivity host, String title, ImageView imageView,
                               PhotoView photoView, ProgressBar progressBar, GlideException exception) {
        this.file = file;
        this.host = host;
        this.title = title;
        this.imageView = imageView;
        this.photoView = photoView;
        this.progressBar = progressBar;
        this.exception = exception;
    }

    @Override
    public void run() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (file == null || !file.exists()) {
            CommonUtils.showToast("保存失败");
            return;
        }
        if (CommonUtils.saveImageToGallery(host, file) != null) {
            CommonUtils.showToast("保存成功");
        }
    }
}
