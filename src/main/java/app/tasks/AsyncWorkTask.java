/*
 * Decodes an image file off the main thread and writes it again through CommonUtils as a .png
 * named after the current time in milliseconds, in the fragment's compress-image directory. The
 * new file's path then goes to the fragment's upload helper under "image_search". The mode only
 * makes a difference in onPreExecute, where mode 1 also shows the fragment's loading image. Every
 * other callback has a single branch, and every use of callbacks casts it to TabProductFragment.
 */
package app.tasks;

import app.util.CommonUtils;

import android.content.ComponentCallbacks;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.eldetra.app.jf.cos.CosUploadDownloadHelper;
import com.eldetra.app.jf.fragment.TabProductFragment;

import java.io.File;

/**
 * Saves a bitmap for a TabProductFragment and uploads the resulting file.
 */
public final class AsyncWorkTask extends AsyncTask {
   /**
    * Must be a TabProductFragment, because each callback casts it without a check.
    */
   public final ComponentCallbacks callbacks;
   /**
    * Only onPreExecute branches on this value: 1 shows the loading image, and any other value
    * skips it.
    */
   public final int mode;

   public AsyncWorkTask(ComponentCallbacks callbacks, int mode) {
      this.mode = mode;
      this.callbacks = callbacks;
   }

   @Override
   public final Object doInBackground(Object[] params) {
      switch (this.mode) {
         default: {
            // Only the first element is read, and params must really be a File array, or the cast
            // fails.
            Bitmap bitmap = BitmapFactory.decodeFile(((File[]) params)[0].toString());
            // The name is the current time in milliseconds, so a call at time 12345 writes
            // 12345.png.
            File file = new File(CommonUtils.getCompressImageDir(TabProductFragment.getFragmentContext((TabProductFragment) this.callbacks)),
                  System.currentTimeMillis() + ".png");
            CommonUtils.compressBitmapToFile(bitmap, file);
            // This file becomes the result that onPostExecute receives.
            return file;
         }
      }
   }

   @Override
   public void onCancelled(Object result) {
      switch (this.mode) {
         default:
            super.onCancelled(result);
            return;
      }
   }

   @Override
   public final void onPostExecute(Object result) {
      switch (this.mode) {
         default: {
            File file = (File) result;
            CosUploadDownloadHelper uploadHelper = ((TabProductFragment) this.callbacks).uploadHelper;
            // Without an upload helper, the compressed file stays on disk but is never uploaded.
            if (uploadHelper != null) {
               uploadHelper.upload(file.getPath(), "image_search");
            }
            return;
         }
      }
   }

   @Override
   public void onPreExecute() {
      switch (this.mode) {
         case 1:
            ((TabProductFragment) this.callbacks).showLoadImg();
            super.onPreExecute();
            return;
         default:
            super.onPreExecute();
            return;
      }
   }
}
