/*
 * Bundles unrelated small actions into one Runnable. The type given at construction picks a branch
 * in run, and first and second carry that branch's arguments, which its casts require to be of the
 * matching classes. Types 0 to 2 serve ActivityWatcher: storing its token, unregistering it, and
 * stopping a destroyed activity through reflection. Other types show a share dialog, evaluate
 * JavaScript, return picker results, apply a list-diff update or adjust the soft-input mode. Type
 * 28 and the default branch finish a service binding and release the connection in a finally
 * block.
 */
package app.tasks;

import app.dispatch.DispatchRunnable;
import app.distribution.share.ShareClickListener;
import app.distribution.share.ShareFallbackClickListener;
import app.openid.OpenIdServiceConnection;
import app.share.ShareDistributionDialog;
import app.webview2.StringValueCallback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;

import com.eldetra.app.jf.activity.account.distribution.MyDistributionForwardingActivity;
import com.eldetra.app.jf.activity.login.JYLoginActivity;
import com.eldetra.app.jf.fragment.VideoPlayFragment;
import com.dmcbig.mediapicker.PickerActivity;
import com.xiaomi.mipush.sdk.api.PushSdkService;
import com.xiaomi.push.G0_2;
import com.xiaomi.push.O_2;
import com.xiaomi.push.service.receivers.NetworkStatusReceiver;
import com.xiaomi.push.t0_2;
import com.xiaomi.push.v3;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Runnable whose action is selected by {@code type}.
 */
public final class RunnableTask implements Runnable {
   /**
    * Any value not listed in run falls to the default branch, which expects an IBinder in first
    * and an OpenIdServiceConnection in second.
    */
   public final int type;
   public final Object first;
   public final Object second;

   public RunnableTask(int type, Object first, Object second) {
      this.type = type;
      this.first = first;
      this.second = second;
   }

   /**
    * Argument order is reversed against the three-argument constructor, and the boolean is not
    * stored.
    */
   public RunnableTask(Object second, Object first, int type, boolean unused) {
      this.type = type;
      this.second = second;
      this.first = first;
   }

   /**
    * Stores a value derived from the IBinder on the owning client's g field. The connection is
    * released even when that step throws.
    */
   private void bindOpenIdService() {
      try {
         ((com.xiaomi.push.m_2) ((OpenIdServiceConnection) second).owner).g = v3.i((IBinder) first);
         v3.l((IBinder) first);
      } catch (Exception ignored) {
      } finally {
         releaseConnection();
      }
   }

   // Unbinds the service, marks the client as finished and wakes up waiting threads.
   private void releaseConnection() {
      com.xiaomi.push.m_2 client = (com.xiaomi.push.m_2) ((OpenIdServiceConnection) second).owner;
      OpenIdServiceConnection connection = (OpenIdServiceConnection) client.f;
      try {
         client.c.unbindService(connection);
      } catch (Exception ignored) {
      }
      // Written before notifyAll under e's monitor, so a thread woken from waiting on e then sees
      // the value 2.
      client.d = 2;
      synchronized (client.e) {
         try {
            // notifyAll has to run inside the synchronized block on e, or it throws
            // IllegalMonitorStateException.
            client.e.notifyAll();
         } catch (Exception ignored) {
         }
      }
   }

   @Override
   public final void run() {
      switch (type) {
         case 0:
            ((ActivityWatcher) first).token = second;
            return;
         case 1:
            ((Application) second).unregisterActivityLifecycleCallbacks((ActivityWatcher) first);
            return;
         case 2: {
            RuntimeException failure;
            try {
               Method performStopWithReason = ActivityRecreator.performStopWithReason;
               // The variant that takes a reason string is used when it was resolved; the fallback
               // takes only the token and false.
               if (performStopWithReason != null) {
                  performStopWithReason.invoke(second, first, Boolean.FALSE, "AppCompat recreation");
               } else {
                  ActivityRecreator.performStop.invoke(second, first, Boolean.FALSE);
               }
               return;
            } catch (RuntimeException e) {
               failure = e;
            } catch (Throwable e) {
               // Any non-runtime failure of the reflective call, such as an access or invocation
               // failure, is dropped.
               return;
            }
            // Only the framework's own "Unable to stop" failure is passed on
            if (failure.getClass() == RuntimeException.class && failure.getMessage() != null
                  && failure.getMessage().startsWith("Unable to stop")) {
               throw failure;
            }
            return;
         }
         case 8: {
            MyDistributionForwardingActivity activity = (MyDistributionForwardingActivity) second;
            // first is the text for a new dialog. Any earlier dialog reference is replaced in both
            // branches; the branches differ only in which click listener they attach to its
            // button.
            if (activity.refreshHelper == null) {
               synchronized (activity) {
                  Context context = activity;
                  activity.refreshHelper = new ShareDistributionDialog(context, (String) first);
                  ((Button) activity.refreshHelper.viewBinding.context)
                        .setOnClickListener(new ShareClickListener(this));
                  activity.refreshHelper.show();
               }
            } else {
               Context context = activity;
               activity.refreshHelper = new ShareDistributionDialog(context, (String) first);
               ((Button) activity.refreshHelper.viewBinding.context)
                     .setOnClickListener(new ShareFallbackClickListener(this));
               activity.refreshHelper.show();
            }
            return;
         }
         case 9: {
            // The script's result is passed asynchronously to this new callback instead of being
            // returned here.
            StringValueCallback callback = new StringValueCallback();
            ((WebView) first).evaluateJavascript((String) second, callback);
            return;
         }
         case 11: {
            Intent intent = new Intent();
            // The receiving activity has to read this extra key and expect the same result code.
            intent.putParcelableArrayListExtra("select_result", (ArrayList) first);
            Activity activity = (PickerActivity) second;
            activity.setResult(19901026, intent);
            activity.finish();
            return;
         }
         case 16: {
            // Wraps this task as a DispatchRunnable of kind 20 and posts it to the login
            // activity's UI thread.
            DispatchRunnable runnable = new DispatchRunnable(this, 20);
            ((JYLoginActivity) second).runOnUiThread(runnable);
            return;
         }
         case 18:
            ((Intent) first).getStringExtra("token");
            ((PushSdkService) second).c();
            return;
         case 19:
            NetworkStatusReceiver.a((NetworkStatusReceiver) second, (Context) first);
            return;
         case 23: {
            // second is the scheduled update and first its precomputed DiffResult. With updates
            // numbered 3 and 4 scheduled and latestUpdate at 4, the run for 3 changes nothing.
            androidx.recyclerview.widget.ListDifferUpdate update = (androidx.recyclerview.widget.ListDifferUpdate) second;
            androidx.recyclerview.widget.ListDiffer differ = update.differ;
            // Only the latest scheduled update is applied
            if (differ.latestUpdate == update.number) {
               // The list and its unmodifiable view are replaced before the callback and
               // differ.notifyListReplaced() run.
               differ.readOnlyList = Collections.unmodifiableList(differ.list = (ArrayList) update.items);
               ((androidx.recyclerview.widget.DiffUtil.DiffResult) first).dispatchUpdatesTo(differ.updateCallback);
               differ.notifyListReplaced();
            }
            return;
         }
         case 25: {
            // The loading image is dismissed and playback started before the downloadTask
            // reference is cleared.
            O_2 holder = (O_2) second;
            ((VideoPlayFragment) holder.c).dismissLoadImg();
            ((VideoPlayFragment) holder.c).playVideo((String) first);
            ((VideoPlayFragment) holder.c).downloadTask = null;
            return;
         }
         case 26:
            try {
               // A missing window is skipped, and second must be an Integer soft-input mode or the
               // unboxing cast fails inside the try.
               Window window = ((Activity) first).getWindow();
               if (window != null) {
                  window.setSoftInputMode((Integer) second);
               }
            } catch (Exception ignored) {
            }
            return;
         case 27:
            ((com.xiaomi.push.l_2) second).a((com.xiaomi.push.k_2) first);
            return;
         case 28:
            bindOpenIdService();
            return;
         default:
            try {
               // Builds a binder wrapper from the IBinder, the package name and a key taken from
               // the client, then stores it as the client's g. Release still happens in finally if
               // any of these steps throws.
               com.xiaomi.push.m_2 client = (com.xiaomi.push.m_2) ((OpenIdServiceConnection) second).owner;
               String packageName = client.c.getPackageName();
               String clientKey = com.xiaomi.push.m_2.b(client);
               G0_2 binder = new G0_2(17);
               binder.c = null;
               binder.c = t0_2.c((IBinder) first, packageName, clientKey);
               ((com.xiaomi.push.m_2) ((OpenIdServiceConnection) second).owner).g = binder;
            } catch (Exception ignored) {
            } finally {
               releaseConnection();
            }
            return;
      }
   }
}
