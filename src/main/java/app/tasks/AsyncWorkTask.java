package app.tasks;

import app.util.CommonUtils;

import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.content.ComponentCallbacks;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import androidx.core.app.JobIntentService;

import com.eldetra.app.jf.cos.CosUploadDownloadHelper;
import com.eldetra.app.jf.fragment.TabProductFragment;

import java.io.File;

/**
 * Mode 0 drains a JobIntentService's work queue. Any other mode saves a bitmap for a
 * TabProductFragment and uploads the resulting file.
 */
public final class AsyncWorkTask extends AsyncTask {
   public final ComponentCallbacks callbacks;
   public final int mode;

   public AsyncWorkTask(ComponentCallbacks callbacks, int mode) {
      this.mode = mode;
      this.callbacks = callbacks;
   }

   @Override
   public final Object doInBackground(Object[] params) {
      switch (this.mode) {
         case 0:
            // Process queued work until none is left
            while (true) {
               JobIntentService service = (JobIntentService) this.callbacks;
               // With an engine, work comes from the job parameters. Without one, it comes from
               // the service's own list, taken under that list's lock.
               JobEngine engine = service.b;
               QueuedWork work = null;
               if (engine != null) {
                  JobWorkItem item = null;
                  synchronized (engine.lock) {
                     JobParameters jobParams = engine.params;
                     if (jobParams != null) {
                        // dequeueWork is called under the engine lock. Null parameters mean no
                        // more work.
                        item = jobParams.dequeueWork();
                     }
                  }
                  if (item != null) {
                     // Extras must be unparcelled with the service's class loader.
                     item.getIntent().setExtrasClassLoader(engine.service.getClassLoader());
                     work = new JobWork(engine, item);
                  }
               } else {
                  synchronized (service.f) {
                     if (service.f.size() > 0) {
                        work = (QueuedWork) service.f.remove(0);
                     }
                  }
               }

               // Returns once no work is left. onPostExecute then calls c(), and onCancelled calls
               // c() as well.
               if (work == null) {
                  return null;
               }

               JobIntentService current = (JobIntentService) this.callbacks;
               work.getIntent();
               current.b();
               // Each item is completed before the next one is taken.
               work.complete();
            }
         default: {
            // Only the first File in params is read.
            Bitmap bitmap = BitmapFactory.decodeFile(((File[]) params)[0].toString());
            File file = new File(CommonUtils.getCompressImageDir(TabProductFragment.getFragmentContext((TabProductFragment) this.callbacks)),
                  System.currentTimeMillis() + ".png");
            CommonUtils.compressBitmapToFile(bitmap, file);
            return file;
         }
      }
   }

   @Override
   public void onCancelled(Object result) {
      switch (this.mode) {
         case 0:
            ((JobIntentService) this.callbacks).c();
            return;
         default:
            super.onCancelled(result);
            return;
      }
   }

   @Override
   public final void onPostExecute(Object result) {
      switch (this.mode) {
         case 0:
            ((JobIntentService) this.callbacks).c();
            return;
         default: {
            File file = (File) result;
            CosUploadDownloadHelper uploadHelper = ((TabProductFragment) this.callbacks).uploadHelper;
            // The upload is skipped when the fragment has no helper.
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
         // Only mode 1 shows the loading image.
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
