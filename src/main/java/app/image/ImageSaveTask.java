/*
 * Saves the image at imageUrl into the device gallery when run. Both branches of run fetch the
 * file through Glide, hand it to CommonUtils.saveImageToGallery and show a success or failure
 * toast.
 */
package app.image;

import app.util.CommonUtils;

import com.eldetra.app.jf.JFApplication;
import com.blankj.utilcode.util.ToastConfig;
import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Downloads an image through Glide and saves it to the gallery, reporting the outcome through
 * ToastConfig.showLong. submit().get() blocks until the download ends, so run this off the main thread.
 */
public final class ImageSaveTask implements Runnable {
    /**
     * Selects the branch in run, 0 or any other value; both perform the same download and save.
     */
    public final int mode;
    public final String imageUrl;

    public ImageSaveTask(String imageUrl, int mode) {
        this.mode = mode;
        this.imageUrl = imageUrl;
    }

    private void saveImageFromUrl(String imageUrl) {
        try {
            // asFile() yields the downloaded image as a File, and get() waits for Glide to finish
            // or fail.
            File imageFile = Glide.with(JFApplication.getInstance().getAppContext()).asFile().load(imageUrl)
                    .submit().get();
            // A null result from saveImageToGallery counts as a failed save.
            if (CommonUtils.saveImageToGallery(JFApplication.getInstance().getAppContext(), imageFile) != null) {
                ToastConfig.showLong("\u56fe\u7247\u4fdd\u5b58\u6210\u529f");
            } else {
                ToastConfig.showLong("\u56fe\u7247\u4fdd\u5b58\u5931\u8d25");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastConfig.showLong("\u56fe\u7247\u4fdd\u5b58\u5931\u8d25");
        }
    }

    private void saveImageFromUrlDefault(String imageUrl) {
        try {
            File imageFile = Glide.with(JFApplication.getInstance().getAppContext()).asFile().load(imageUrl)
                    .submit().get();
            if (CommonUtils.saveImageToGallery(JFApplication.getInstance().getAppContext(), imageFile) != null) {
                ToastConfig.showLong("\u56fe\u7247\u4fdd\u5b58\u6210\u529f");
            } else {
                ToastConfig.showLong("\u56fe\u7247\u4fdd\u5b58\u5931\u8d25");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastConfig.showLong("\u56fe\u7247\u4fdd\u5b58\u5931\u8d25");
        }
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                saveImageFromUrl(this.imageUrl);
                break;
            default:
                saveImageFromUrlDefault(this.imageUrl);
                break;
        }
    }
}
