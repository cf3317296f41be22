package app.tasks;

import app.bridge.DispatchHolder;
import app.codec.UrlCodec;
import app.concurrent.ResultFuture;
import app.dispatch.DispatchRunnable;
import app.distribution.share.ShareClickListener;
import app.distribution.share.ShareFallbackClickListener;
import app.event.EventHub;
import app.event.QueuedEvent;
import app.flow.ValueEmitter;
import app.font.FontCallback;
import app.function.ValueConsumer;
import app.keys.ReportKeyUtil;
import app.log.LogUtil;
import app.openid.OpenIdServiceConnection;
import app.pay.PayLauncher;
import app.pay.PayResultCallback;
import app.paycontext.PayContext;
import app.payresult.ResultFactory;
import app.proxy.ProxyException;
import app.proxy.ProxyRequest;
import app.proxy.ProxyServer;
import app.report.ReportManager;
import app.report.ReportTask;
import app.report.item.EventReportItem;
import app.report.item.PerfReportItem;
import app.report.item.ReportItem;
import app.sdk.SdkConfig;
import app.sdk.SdkTask;
import app.share.ShareDistributionDialog;
import app.sticker.StickerItem;
import app.timer.TickScheduler;
import app.timer.TickTask;
import app.transcode.TranscodeJob;
import app.webview2.StringValueCallback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.ConditionVariable;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;

import com.eldetra.app.jf.activity.account.distribution.MyDistributionForwardingActivity;
import com.eldetra.app.jf.activity.login.JYLoginActivity;
import com.eldetra.app.jf.fragment.VideoPlayFragment;
import com.dmcbig.mediapicker.PickerActivity;
import com.xiaomi.mipush.sdk.api.PushSdkService;
import com.xiaomi.push.B2_2;
import com.xiaomi.push.G0_2;
import com.xiaomi.push.O_2;
import com.xiaomi.push.Y0_2;
import com.xiaomi.push.Z0_2;
import com.xiaomi.push.service.i0_2;
import com.xiaomi.push.service.receivers.NetworkStatusReceiver;
import com.xiaomi.push.t0_2;
import com.xiaomi.push.v3;
import com.xiaopo.flying.sticker.StickerView;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runnable whose action is selected by {@code type}.
 */
public final class RunnableTask implements Runnable {
   /**
    * Selects the branch in run(). first and second are cast differently per branch, so a type that
    * does not match the objects throws ClassCastException only when the task runs.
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
    * Takes second before first, the reverse of the other constructor. The boolean only picks this
    * overload and is not stored.
    */
   public RunnableTask(Object second, Object first, int type, boolean unused) {
      this.type = type;
      this.second = second;
      this.first = first;
   }

   /**
    * Always builds a type 13 task. The i0_2(4) in first supplies the event that run() delivers to
    * the hub.
    */
   public RunnableTask(EventHub hub) {
      this.type = 13;
      this.second = hub;
      this.first = new i0_2(4);
   }

   /**
    * Type 28 stores the value derived from the binder on the owning client. The connection is
    * released in finally, so it is released even when a cast or call throws.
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
      // State 2 is set before notifying, so a thread woken from waiting on client.e already sees
      // it.
      client.d = 2;
      // notifyAll requires holding the monitor of client.e.
      synchronized (client.e) {
         try {
            client.e.notifyAll();
         } catch (Exception ignored) {
         }
      }
   }

   @Override
   public final void run() {
      switch (type) {
         // Saves the token that ActivityWatcher.onActivityPaused later compares with the
         // activity's own token.
         case 0:
            ((ActivityWatcher) first).token = second;
            return;
         case 1:
            ((Application) second).unregisterActivityLifecycleCallbacks((ActivityWatcher) first);
            return;
         case 2: {
            RuntimeException failure;
            try {
               // The variant that takes a reason string is preferred, and performStop is used when
               // it was not resolved. Both are invoked with second as the receiver, first as the
               // token and false.
               Method performStopWithReason = ActivityRecreator.performStopWithReason;
               if (performStopWithReason != null) {
                  performStopWithReason.invoke(second, first, Boolean.FALSE, "AppCompat recreation");
               } else {
                  ActivityRecreator.performStop.invoke(second, first, Boolean.FALSE);
               }
               return;
            } catch (RuntimeException e) {
               failure = e;
            } catch (Throwable e) {
               // Any other throwable, including reflection failures such as
               // InvocationTargetException, is dropped.
               return;
            }
            // Only the framework's own "Unable to stop" failure is passed on
            if (failure.getClass() == RuntimeException.class && failure.getMessage() != null
                  && failure.getMessage().startsWith("Unable to stop")) {
               throw failure;
            }
            return;
         }
         case 3: {
            PayLauncher launcher = (PayLauncher) second;
            PayContext payContext = launcher.payContext;
            // Only reports when a context exists and its activity was never created.
            if (payContext != null && !payContext.activityCreated) {
               LogUtil.event(payContext, "biz", "ErrActNotCreated", "");
               if (SdkConfig.getInstance().notifyOnError) {
                  // The error is marked as reported before the callback is invoked.
                  launcher.payContext.errorReported = true;
                  String result = ResultFactory.create();
                  ((PayResultCallback) first).onResult(result);
               }
            }
            return;
         }
         case 4: {
            ConditionVariable condition = (ConditionVariable) second;
            try {
               ((SdkTask) first).run();
            } finally {
               condition.open();
            }
            return;
         }
         case 5: {
            ResultFuture future = (ResultFuture) first;
            try {
               future.complete(((Callable) second).call());
            } catch (CancellationException e) {
               future.markCancelled();
            } catch (Exception e) {
               future.fail(e);
            }
            return;
         }
         case 6: {
            FontCallback callback = (FontCallback) ((DispatchHolder) first).target;
            // The holder's target may have been cleared, and then the loaded typeface is dropped.
            if (callback != null) {
               callback.onFontLoaded((Typeface) second);
            }
            return;
         }
         case 7:
            ((ValueConsumer) first).accept(second);
            return;
         case 8: {
            MyDistributionForwardingActivity activity = (MyDistributionForwardingActivity) second;
            // The first display builds the dialog under the activity's lock with
            // ShareClickListener. Once a dialog exists, each later call replaces it and uses
            // ShareFallbackClickListener.
            if (activity.refreshHelper == null) {
               synchronized (activity) {
                  Context context = MyDistributionForwardingActivity.getActivityContext1(activity);
                  activity.refreshHelper = new ShareDistributionDialog(context, (String) first);
                  ((Button) activity.refreshHelper.binding.shareButton)
                        .setOnClickListener(new ShareClickListener(this));
                  activity.refreshHelper.show();
               }
            } else {
               Context context = MyDistributionForwardingActivity.getActivityContext16(activity);
               activity.refreshHelper = new ShareDistributionDialog(context, (String) first);
               ((Button) activity.refreshHelper.binding.shareButton)
                     .setOnClickListener(new ShareFallbackClickListener(this));
               activity.refreshHelper.show();
            }
            return;
         }
         case 9: {
            StringValueCallback callback = new StringValueCallback();
            ((WebView) first).evaluateJavascript((String) second, callback);
            return;
         }
         case 11: {
            Intent intent = new Intent();
            // The selection is returned under the "select_result" extra with result code 19901026.
            // The receiving side must check for that same code.
            intent.putParcelableArrayListExtra("select_result", (ArrayList) first);
            Activity activity = (PickerActivity) second;
            activity.setResult(19901026, intent);
            activity.finish();
            return;
         }
         case 12: {
            ValueEmitter emitter = (ValueEmitter) first;
            // The value is set before notifying, so listeners read the new value.
            emitter.setValue(second);
            emitter.notifyChanged();
            return;
         }
         case 13: {
            QueuedEvent event = ((i0_2) first).m();
            // Each task delivers exactly one queued event, so an empty queue here is a state
            // error.
            if (event == null) {
               throw new IllegalStateException("No pending post available");
            }
            ((EventHub) second).deliver(event);
            return;
         }
         case 14: {
            ReportManager manager = (ReportManager) second;
            Y0_2 eventStore = manager.eventStore;
            if (eventStore != null) {
               ReportItem item = (EventReportItem) first;
               if (eventStore.b != null) {
                  // Items are grouped by their type as a string key. The list is created on first
                  // use and put back after each add.
                  String key = String.valueOf(item.type);
                  ArrayList list = (ArrayList) eventStore.b.get(key);
                  if (list == null) {
                     list = new ArrayList<>();
                  }
                  list.add(item);
                  eventStore.b.put(key, list);
               }
               // Upload right away once enough items are collected, otherwise schedule it
               if (manager.eventCount() >= 10) {
                  manager.uploadEvents();
                  com.xiaomi.push.h.a(manager.context).k("100888");
               } else {
                  ReportTask task = new ReportTask(manager, 0);
                  int interval = ReportManager.uploadInterval;
                  com.xiaomi.push.h.a(manager.context).t(task, interval);
               }
            }
            return;
         }
         case 15: {
            ReportManager manager = (ReportManager) second;
            Z0_2 perfStore = manager.perfStore;
            if (perfStore != null) {
               PerfReportItem item = (PerfReportItem) first;
               if (perfStore.b != null) {
                  // Groups are keyed by type and code, for example type 3 with code 200 gives
                  // "3#200". Within a group, items are keyed by ReportKeyUtil.perfKey.
                  String key = String.valueOf(item.type) + "#" + item.code;
                  String itemKey = ReportKeyUtil.perfKey(item);
                  HashMap map = (HashMap) perfStore.b.get(key);
                  if (map == null) {
                     map = new HashMap<>();
                  }
                  // Merge with an earlier item of the same key
                  PerfReportItem previous = (PerfReportItem) map.get(itemKey);
                  if (previous != null) {
                     // The new item absorbs the earlier item's count and total and then replaces
                     // it. For example, counts 2 and 3 give 5.
                     item.count += previous.count;
                     item.totalValue += previous.totalValue;
                  }
                  map.put(itemKey, item);
                  perfStore.b.put(key, map);
               }
               // Uses the same threshold of 10 as the event path.
               if (manager.perfCount() >= 10) {
                  manager.uploadPerf();
                  com.xiaomi.push.h.a(manager.context).k("100889");
               } else {
                  ReportTask task = new ReportTask(manager, 1);
                  int interval = ReportManager.uploadInterval;
                  com.xiaomi.push.h.a(manager.context).t(task, interval);
               }
            }
            return;
         }
         case 16: {
            DispatchRunnable runnable = new DispatchRunnable(this, 20);
            ((JYLoginActivity) second).runOnUiThread(runnable);
            return;
         }
         case 17: {
            TickScheduler scheduler = (TickScheduler) second;
            ((ArrayList) scheduler.pending).add((B2_2) first);
            // The fixed-rate tick starts only when the first item arrives, with a 1000 ms delay
            // and a 1000 ms period. Later items only join the pending list.
            if ((ScheduledFuture) scheduler.future == null) {
               ScheduledThreadPoolExecutor executor = (ScheduledThreadPoolExecutor) scheduler.executor;
               TimeUnit unit = TimeUnit.MILLISECONDS;
               scheduler.future = executor.scheduleAtFixedRate((TickTask) scheduler.tickTask, 1000L, 1000L, unit);
            }
            return;
         }
         case 18:
            ((Intent) first).getStringExtra("token");
            ((PushSdkService) second).c();
            return;
         case 19:
            NetworkStatusReceiver.a((NetworkStatusReceiver) second, (Context) first);
            return;
         case 20: {
            // Type 20 serves one accepted connection.
            Socket socket = (Socket) first;
            ProxyServer server = (ProxyServer) second;
            try {
               ProxyRequest request = ProxyRequest.read(socket.getInputStream());
               // The decoded URI, not the raw one, selects the handler.
               String uri = UrlCodec.decode(request.uri);
               // Liveness checks are answered directly
               if ("ping".equals(uri)) {
                  com.xiaomi.push.p_2.l(socket);
               } else {
                  server.getHandler(uri).handle(request, socket);
               }
            } catch (SocketException e) {
               // the connection was closed
            } catch (ProxyException e) {
               TextUtils.isEmpty(new ProxyException("Error processing request", e).getMessage());
            } catch (IOException e) {
               TextUtils.isEmpty(new ProxyException("Error processing request", e).getMessage());
            } finally {
               // Runs on every exit path, including unchecked exceptions from a handler, so each
               // socket is closed exactly here.
               ProxyServer.closeSocket(socket);
               LogUtil.debug("Opened connections: " + server.getOpenConnectionCount());
            }
            return;
         }
         case 21: {
            ((CountDownLatch) first).countDown();
            ProxyServer server = (ProxyServer) second;
            try {
               // Loops until the thread is interrupted. An IOException from accept, such as the
               // one thrown when the server socket closes, also ends the loop.
               while (!Thread.currentThread().isInterrupted()) {
                  Socket socket = server.serverSocket.accept();
                  // Each connection becomes a type 20 task, with the socket as first and the
                  // server as second.
                  server.executor.submit(new RunnableTask(server, socket, 20, false));
               }
            } catch (IOException e) {
               TextUtils.isEmpty(new ProxyException("Error during waiting connection", e).getMessage());
            }
            return;
         }
         case 22: {
            StickerItem sticker = (StickerItem) first;
            ((StickerView) second).a(sticker);
            return;
         }
         case 23: {
            androidx.recyclerview.widget.f_2 update = (androidx.recyclerview.widget.f_2) second;
            androidx.recyclerview.widget.h differ = (androidx.recyclerview.widget.h) update.f;
            // Only the latest scheduled update is applied
            if (differ.g == update.c) {
               // The list and its unmodifiable view are replaced before the callback and
               // differ.a() run.
               differ.f = Collections.unmodifiableList(differ.e = (ArrayList) update.e);
               ((androidx.recyclerview.widget.DiffUtil.DiffResult) first).dispatchUpdatesTo(differ.a);
               differ.a();
            }
            return;
         }
         case 24: {
            TranscodeJob job = (TranscodeJob) second;
            Exception error = (Exception) first;
            // A null error means success. Otherwise, a cancelled stored future is reported as a
            // cancel rather than a failure.
            if (error == null) {
               job.listener.onTranscodeCompleted();
            } else {
               // The reference may be empty, and then the error is reported as a failure.
               Future future = (Future) job.futureRef.get();
               if (future != null && future.isCancelled()) {
                  job.listener.onTranscodeCanceled();
               } else {
                  job.listener.onTranscodeFailed(error);
               }
            }
            return;
         }
         case 25: {
            O_2 holder = (O_2) second;
            ((VideoPlayFragment) holder.c).dismissLoadImg();
            ((VideoPlayFragment) holder.c).onUrlResolved((String) first);
            ((VideoPlayFragment) holder.c).resolveTask = null;
            return;
         }
         case 26:
            try {
               Window window = ((Activity) first).getWindow();
               if (window != null) {
                  // second must be an Integer. Any exception here, including one from unboxing, is
                  // swallowed, and a null window skips the change.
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
         // Every other type takes this path. Like type 28, it stores a value derived from the
         // binder, the package name and the client key, then always releases the connection.
         default:
            try {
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
