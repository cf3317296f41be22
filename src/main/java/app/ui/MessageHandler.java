package app.ui;

import app.binding.ActivityEventListener;
import app.binding.Downloader;
import app.binding.PushRegistration;
import app.bridge.ViewDelegate;
import app.broadcast.LocalBroadcastQueue;
import app.broadcast.ReceiverRecord;
import app.collection.PushParamsHelper;
import app.dispatch.DispatchRunnable;
import app.dispatch2.TypedDispatcher;
import app.push.PushLogger;
import app.report.DataReportClient;
import app.task.BrowserRequestTask;

import android.app.job.JobParameters;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.os.ResultReceiver;
import android.text.TextUtils;

import androidx.media.MediaBrowserServiceCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.CountdownTimerHelper;
import com.eldetra.app.jf.fragment.TabProductFragment;
import com.eldetra.app.jf.main.search.JYSearchResultActivity;
import com.eldetra.app.jf.widgets.AutoLoopViewPager;
import com.eldetra.app.jf.widgets.CircleViewPager;
import com.eldetra.app.jf.widgets.countdownview.CountdownView;
import com.blankj.utilcode.util.MessengerUtils;
import com.contrarywind.view.WheelView;
import com.xiaomi.push.service.C0_2;
import com.xiaomi.push.service.XMPushService;
import com.xiaomi.push.y1_2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Handler shared by several owners; {@link #kind} selects how messages are
 * handled and {@link #target} is the object they act on.
 */
public final class MessageHandler extends Handler
{
    /**
     * Chosen at construction and never changed. It selects the behaviour of dispatchMessage,
     * handleMessage and sendMessageAtTime.
     */
    public final int kind;
    public Object target;


    /**
     * target stays null here; kind 10 casts it when message 1 arrives, so it must be assigned
     * first.
     */
    public MessageHandler(Looper looper) {
        super(looper);
        kind = 10;
    }


    /**
     * Kind 9 forwards every message to the Handler in target, which must be set before anything is
     * dispatched.
     */
    public MessageHandler() {
        super();
        kind = 9;
    }


    /**
     * A call from the looper thread runs at once, ahead of anything already queued; other threads
     * queue it.
     */
    public void runOnMainThread(Runnable runnable) {
        if (Thread.currentThread() == getLooper().getThread()) runnable.run();
        else post(runnable);
    }


    public MessageHandler(Object target, Looper looper, int kind) {
        super(looper);
        this.kind = kind;
        this.target = target;
    }


    public MessageHandler(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }


    /**
     * Kinds 9, 0 and 1 replace normal dispatch entirely; every other kind keeps the default path
     * to callbacks and handleMessage.
     */
    @Override
    public final void dispatchMessage(Message msg) {
        switch (kind) {
            case 9:
                // Exceptions from the wrapped handler are printed and swallowed so one bad message
                // does not end the looper thread.
                try {
                    ((Handler) target).dispatchMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Every message, whatever its what, dismisses the dialog on the activity's UI thread.
            // Nothing happens once the activity is null.
            case 0: {
                DialogHelper dialog = (DialogHelper) target;
                if (dialog.activity != null) dialog.activity.runOnUiThread(new DialogToggleTask(dialog, 1));
            }
            break;
            case 1:
                // Only message 19 is acted on; other messages are dropped and never reach
                // handleMessage.
                if (msg.what == 19) {
                    String syncKey = (String) msg.obj;
                    int syncType = msg.arg1;
                    // The class lock keeps the pending check, the retry count read and the
                    // increment for a key from interleaving with other holders of it.
                    synchronized (ActivityEventListener.class) {
                        // A key that is no longer pending is ignored. A pending key with ten or
                        // more tries has its retry state cleared instead.
                        if (ActivityEventListener.getInstance(((PushRegistration) target).context).isSyncPending(syncKey))
                            if (ActivityEventListener.getInstance(((PushRegistration) target).context)
                                .getRetryCount(syncKey) < 10) {
                                String reason = "";
                                // getString gives null when the key is missing, so reason can end
                                // up null rather than empty.
                                if (msg.getData() != null) reason = msg.getData().getString("third_sync_reason");
                                // syncType n is resent only while sync state n+1 is still
                                // "syncing". Types 0 and 1 send no params. Types 2 to 5 build
                                // params for their channel, and 2, 4 and 5 also carry the reason.
                                if (syncType == 0 && "syncing".equals(ActivityEventListener.getInstance((
                                    (PushRegistration) target).context).getSyncState(1)))
                                    ((PushRegistration) target).requestSync(syncKey, null, 1, true);
                                else if (1 == syncType && "syncing".equals(ActivityEventListener.getInstance((
                                    (PushRegistration) target).context).getSyncState(2)))
                                    ((PushRegistration) target).requestSync(syncKey, null, 2, true);
                                else if (2 == syncType && "syncing".equals(ActivityEventListener.getInstance((
                                    (PushRegistration) target).context).getSyncState(3))) {
                                    HashMap<String, String> params = PushParamsHelper.buildParams(
                                        ((PushRegistration) target).context, Downloader.ASSEMBLE_PUSH_HUAWEI);
                                    params.put("third_sync_reason", reason);
                                    ((PushRegistration) target).requestSync(syncKey, params, 3, false);
                                } else if (3 == syncType && "syncing".equals(ActivityEventListener.getInstance((
                                    (PushRegistration) target).context).getSyncState(4))) {
                                    ((PushRegistration) target).requestSync(syncKey,
                                        PushParamsHelper.buildParams(((PushRegistration) target).context,
                                            Downloader.ASSEMBLE_PUSH_FCM),
                                        4, false);
                                } else if (4 == syncType) {
                                    if ("syncing".equals(ActivityEventListener.getInstance(
                                        ((PushRegistration) target).context).getSyncState(5))) {
                                        HashMap<String, String> params = PushParamsHelper.buildParams(
                                            ((PushRegistration) target).context, Downloader.ASSEMBLE_PUSH_COS);
                                        params.put("third_sync_reason", reason);
                                        ((PushRegistration) target).requestSync(syncKey, params, 5, false);
                                    }
                                } else if (5 == syncType && "syncing".equals(ActivityEventListener.getInstance((
                                    (PushRegistration) target).context).getSyncState(6))) {
                                    HashMap<String, String> params = PushParamsHelper.buildParams(
                                        ((PushRegistration) target).context, Downloader.ASSEMBLE_PUSH_FTOS);
                                    params.put("third_sync_reason", reason);
                                    ((PushRegistration) target).requestSync(syncKey, params, 6, false);
                                }
                                // Counted even when no branch fired, so an unknown type or a
                                // finished state still uses up one of the ten tries.
                                ActivityEventListener.getInstance(((PushRegistration) target).context)
                                    .incrementRetryCount(syncKey);
                            } else ActivityEventListener.getInstance(((PushRegistration) target).context)
                                .clearRetry(syncKey);
                    }
                }
                break;
            default:
                super.dispatchMessage(msg);
                break;
        }
    }


    /**
     * Kind 2 drives the wheel from messages 1000, 2000 and 3000; 3000 acts 200 ms later.
     */
    public MessageHandler(WheelView aocContainer) {
        super();
        kind = 2;
        target = aocContainer;
    }


    /**
     * Kind 3 serves media browser requests; target wraps the service.
     */
    public MessageHandler(MediaBrowserServiceCompat service) {
        super();
        kind = 3;
        target = new TypedDispatcher(service, 8);
    }


    @Override
    public final void handleMessage(Message message) {
        switch (kind) {
            case 2: {
                int what = message.what;
                WheelView wheelView = (WheelView) target;
                if (what == 1000) wheelView.invalidate();
                else if (what == 2000) wheelView.f(2);
                else if (what == 3000 && wheelView.f != null)
                    wheelView.postDelayed(new DispatchRunnable(wheelView, 24), 200L);
            }
            return;
            case 3: {
                Bundle data = message.getData();
                TypedDispatcher dispatcher = (TypedDispatcher) target;
                // message.what selects the request; each one builds its reply path from
                // message.replyTo.
                switch (message.what) {
                    case 1: {
                        Bundle bundle = data.getBundle("data_root_hints");
                        android.support.v4.media.session.MediaSessionCompat.ensureClassLoader(bundle);
                        String pkgName = data.getString("data_package_name");
                        // These were written by sendMessageAtTime, which overwrites any values the
                        // sender put in the bundle.
                        int callingPid = data.getInt("data_calling_pid");
                        int callingUid = data.getInt("data_calling_uid");
                        ViewDelegate viewDelegate = new ViewDelegate(message.replyTo, 8);
                        MediaBrowserServiceCompat serviceCompat = (MediaBrowserServiceCompat) dispatcher.target;
                        // Connects only when pkgName is among the packages the system lists for
                        // callingUid. A null package or no match ends in IllegalArgumentException.
                        if (pkgName != null) {
                            for (String pkg : serviceCompat.getPackageManager().getPackagesForUid(callingUid))
                                if (pkg.equals(pkgName)) {
                                    androidx.media.e_2 connection = new androidx.media.e_2(dispatcher, viewDelegate,
                                        pkgName, callingPid, callingUid, bundle, 0);
                                    serviceCompat.d.a(connection);
                                    return;
                                }
                        } else serviceCompat.getClass();
                        throw new IllegalArgumentException(
                            "Package/uid mismatch: uid=" + callingUid + " package=" + pkgName);
                    }
                    case 2: {
                        ViewDelegate viewDelegate = new ViewDelegate(message.replyTo, 8);
                        ((MediaBrowserServiceCompat) dispatcher.target).d.a(
                            new androidx.media.f_2(dispatcher, viewDelegate, 0));
                    }
                    break;
                    case 3: {
                        Bundle bundle = data.getBundle("data_options");
                        android.support.v4.media.session.MediaSessionCompat.ensureClassLoader(bundle);
                        String mediaId = data.getString("data_media_item_id");
                        IBinder token = data.getBinder("data_callback_token");
                        ViewDelegate viewDelegate = new ViewDelegate(message.replyTo, 8);
                        ((MediaBrowserServiceCompat) dispatcher.target).d.a(
                            new androidx.media.g_2(dispatcher, viewDelegate, mediaId, token, bundle));
                    }
                    break;
                    case 4: {
                        String mediaId = data.getString("data_media_item_id");
                        IBinder token = data.getBinder("data_callback_token");
                        ViewDelegate viewDelegate = new ViewDelegate(message.replyTo, 8);
                        ((MediaBrowserServiceCompat) dispatcher.target).d.a(
                            new BrowserRequestTask(dispatcher, viewDelegate, mediaId, token, 1, false));
                    }
                    break;
                    case 5: {
                        String mediaId = data.getString("data_media_item_id");
                        ResultReceiver receiver = data.getParcelable("data_result_receiver");
                        ViewDelegate viewDelegate = new ViewDelegate(message.replyTo, 8);
                        dispatcher.getClass();
                        // A request with an empty id or no receiver is dropped silently and
                        // nothing is queued.
                        if (TextUtils.isEmpty(mediaId) || receiver == null) return;
                        ((MediaBrowserServiceCompat) dispatcher.target).d.a(
                            new androidx.media.h(dispatcher, viewDelegate, mediaId, receiver));
                    }
                    break;
                    case 6: {
                        Bundle bundle = data.getBundle("data_root_hints");
                        android.support.v4.media.session.MediaSessionCompat.ensureClassLoader(bundle);
                        ViewDelegate viewDelegate = new ViewDelegate(message.replyTo, 8);
                        String pkgName = data.getString("data_package_name");
                        int callingPid = data.getInt("data_calling_pid");
                        int callingUid = data.getInt("data_calling_uid");
                        ((MediaBrowserServiceCompat) dispatcher.target).d.a(
                            new androidx.media.e_2(dispatcher, viewDelegate, pkgName, callingPid, callingUid,
                                bundle, 1));
                    }
                    break;
                    case 7: {
                        ViewDelegate viewDelegate = new ViewDelegate(message.replyTo, 8);
                        ((MediaBrowserServiceCompat) dispatcher.target).d.a(new androidx.media.f_2(dispatcher,
                            viewDelegate, 1));
                    }
                    break;
                    case 8: {
                        Bundle bundle = data.getBundle("data_search_extras");
                        android.support.v4.media.session.MediaSessionCompat.ensureClassLoader(bundle);
                        String query = data.getString("data_search_query");
                        ResultReceiver receiver = data.getParcelable("data_result_receiver");
                        ViewDelegate viewDelegate = new ViewDelegate(message.replyTo, 8);
                        dispatcher.getClass();
                        // Same rule: an empty query or no receiver drops the request.
                        if (TextUtils.isEmpty(query) || receiver == null) return;
                        ((MediaBrowserServiceCompat) dispatcher.target).d.a(
                            new androidx.media.h(dispatcher, viewDelegate, query, bundle, receiver));
                    }
                    break;
                    case 9: {
                        Bundle bundle = data.getBundle("data_custom_action_extras");
                        android.support.v4.media.session.MediaSessionCompat.ensureClassLoader(bundle);
                        String action = data.getString("data_custom_action");
                        ResultReceiver receiver = data.getParcelable("data_result_receiver");
                        ViewDelegate viewDelegate = new ViewDelegate(message.replyTo, 8);
                        dispatcher.getClass();
                        // Same rule: an empty action or no receiver drops the request.
                        if (TextUtils.isEmpty(action) || receiver == null) return;
                        ((MediaBrowserServiceCompat) dispatcher.target).d.a(
                            new BrowserRequestTask(dispatcher, viewDelegate, action, bundle, receiver));
                    }
                    break;
                    // Unknown request types are ignored.
                    default:
                        message.toString();
                        break;
                }
            }
            return;
            case 4:
                ((TabProductFragment) target).binding.secondText
                    .setTextColor(((TabProductFragment) target).getResources().getColor(R.color.color_333333));
                return;
            case 5: {
                int firstItem = ((JYSearchResultActivity) target).gridLayoutManager.findFirstVisibleItemPosition();
                // Auto-scroll runs only while the list has more than six items. Each pass sends
                // message 0 again after two seconds, so the loop stops once the list shrinks to
                // six or fewer.
                if (((JYSearchResultActivity) target).popularProductsAdapter.getItemCount() > 6) {
                    // An out-of-range position, including -1, becomes 1. After that firstItem is 0
                    // to 5, so firstItem + 6 > 6 holds unless it is 0. Item 3 jumps to the top;
                    // item 0 jumps to position 11.
                    if (firstItem < 0 || firstItem >= 6) firstItem = 1;
                    if (firstItem + 6 > 6) ((JYSearchResultActivity) target).gridLayoutManager.scrollToPosition(0);
                    else ((JYSearchResultActivity) target).gridLayoutManager.scrollToPosition(11);
                    sendEmptyMessageDelayed(0, 2000L);
                    super.handleMessage(message);
                }
            }
            return;
            case 6:
                super.handleMessage(message);
                // Moves one page per tick: direction 0 goes back, any other value goes forward.
                // The auto-scroll factor is used only for this move and then swapped back, so user
                // swipes keep their own speed.
                if (message.what == 0) {
                    AutoLoopViewPager viewPager = (AutoLoopViewPager) target;
                    viewPager.scroller.scaleFactor = viewPager.autoScrollDurationFactor;
                    PagerAdapter pagerAdapter = viewPager.getAdapter();
                    int mCurItem = viewPager.getCurrentItem();
                    // With zero or one page nothing moves, but the next tick is still scheduled.
                    if (pagerAdapter != null && pagerAdapter.getCount() > 1) {
                        if (viewPager.direction == 0) mCurItem--;
                        else mCurItem++;
                        viewPager.setCurrentItem(mCurItem, viewPager.borderAnimation);
                    }
                    viewPager.scroller.scaleFactor = viewPager.swipeScrollDurationFactor;
                    long intervalTime = viewPager.interval;
                    // Removing first keeps at most one pending tick, so ticks never pile up.
                    viewPager.handler.removeMessages(0);
                    viewPager.handler.sendEmptyMessageDelayed(0, intervalTime);
                }
                return;
            case 7:
                super.handleMessage(message);
                // Same loop as kind 6, for CircleViewPager.
                if (message.what == 0) {
                    CircleViewPager viewPager = (CircleViewPager) target;
                    viewPager.scroller.scaleFactor = viewPager.autoScrollFactor;
                    PagerAdapter pagerAdapter = viewPager.getAdapter();
                    int mCurItem = viewPager.getCurrentItem();
                    if (pagerAdapter != null && pagerAdapter.getCount() > 1) {
                        if (viewPager.direction == 0) mCurItem--;
                        else mCurItem++;
                        viewPager.setCurrentItem(mCurItem, viewPager.borderAnimation);
                    }
                    viewPager.scroller.scaleFactor = viewPager.swipeScrollFactor;
                    long intervalTime = viewPager.interval;
                    viewPager.handler.removeMessages(0);
                    viewPager.handler.sendEmptyMessageDelayed(0, intervalTime);
                }
                return;
            case 8:
                switch (message.what) {
                    // What 0 stores message.replyTo under key arg1 and what 1 removes that key.
                    case 0:
                        ((MessengerUtils.ServerService) target).b.put(message.arg1, message.replyTo);
                        break;
                    case 1:
                        ((MessengerUtils.ServerService) target).b.remove(message.arg1);
                        break;
                    case 2:
                        MessengerUtils.ServerService serverService = ((MessengerUtils.ServerService) target);
                        int i = MessengerUtils.ServerService.e;
                        serverService.a(message);
                        Bundle data = message.getData();
                        if (data != null) {
                            String string = data.getString("MESSENGER_UTILS");
                            if (string != null) {
                                if (com.blankj.utilcode.util.f_2.a.get(string) != null) {
                                    throw new ClassCastException();
                                }
                                return;
                            } else return;
                        } else return;
                    default:
                        super.handleMessage(message);
                        break;
                }
                return;
            // Also delegated here, for callers that invoke handleMessage directly instead of going
            // through dispatchMessage.
            case 9:
                ((Handler) target).handleMessage(message);
                return;
            case 10:
                // Message 1 carries JobParameters. The job is reported finished with no reschedule
                // requested.
                if (message.what == 1) {
                    JobParameters jobParameters = (JobParameters) message.obj;
                    PushLogger.log("Job finished " + jobParameters.getJobId());
                    ((com.xiaomi.push.service.e_2) target).jobFinished(jobParameters, false);
                    if (jobParameters.getJobId() == 1) y1_2.g(false);
                }
                return;
            case 11:
                super.handleMessage(message);
                if (message == null) return;
                XMPushService xmPushService = ((XMPushService) target);
                // Any failure is swallowed, including a null replyTo or a reply to a process that
                // has gone away.
                try {
                    switch (message.what) {
                        case 17:
                            // 17 passes the carried intent to onStart. 18 replies with the region
                            // string under "xmsf_region".
                            if (message.obj != null) xmPushService.onStart((Intent) message.obj, 1);
                            break;
                        case 18: {
                            Message msgNew = Message.obtain(null, 0);
                            msgNew.what = 18;
                            Bundle bundle = new Bundle();
                            bundle.putString("xmsf_region",
                                C0_2.a(xmPushService.getApplicationContext()).b());
                            msgNew.setData(bundle);
                            message.replyTo.send(msgNew);
                        }
                        break;
                    }
                } catch (Throwable ignored) { }
                return;
            case 12:
                if (message.what != 1) super.handleMessage(message);
                else {
                    LocalBroadcastQueue receiverQueue = (LocalBroadcastQueue) target;
                    // Drains in batches. The pending list is copied and cleared under the lock,
                    // then receivers run outside it so they can queue more broadcasts. The loop
                    // returns once a pass finds the list empty.
                    while (true) {
                        DataReportClient[] clients;
                        synchronized (receiverQueue.lock) {
                            int size = receiverQueue.pendingBroadcasts.size();
                            if (size <= 0) return;
                            clients = new DataReportClient[size];
                            receiverQueue.pendingBroadcasts.toArray(clients);
                            receiverQueue.pendingBroadcasts.clear();
                        }
                        for (int i = 0; i < clients.length; ++i) {
                            DataReportClient dataReportClient = clients[i];
                            // Size is read once per client, so receivers added during delivery are
                            // not reached in this pass.
                            int size2 = ((ArrayList<ReceiverRecord>) dataReportClient.receivers).size();
                            for (int j = 0; j < size2; ++j) {
                                ReceiverRecord record =
                                    ((ArrayList<ReceiverRecord>) dataReportClient.receivers).get(j);
                                // Receivers flagged as dead are skipped
                                if (!record.dead)
                                    record.receiver.onReceive(receiverQueue.context,
                                        (Intent) dataReportClient.intent);
                            }
                        }
                    }
                }
                break;
            case 13:
                // Holds the helper's lock so stop or pause calls made elsewhere cannot interleave
                // with a tick.
                synchronized (target) {
                    CountdownTimerHelper timerHelper = (CountdownTimerHelper) target;
                    // Stopped or waiting to resume: no tick and no reschedule, so the loop ends
                    // here.
                    if (timerHelper.stopped || timerHelper.resumePending) return;
                    long l = ((CountdownTimerHelper) target).stopTime - SystemClock.elapsedRealtime();
                    // Time is up: finish instead of scheduling another tick.
                    if (l <= 0L) {
                        ((CountdownTimerHelper) target).notifyFinished();
                    } else {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        CountdownTimerHelper timerHelper2 = (CountdownTimerHelper) target;
                        int i = timerHelper2.type;
                        // Types 0 and 1 update no view; any other type treats the helper's target
                        // as a CountdownView.
                        switch (i) {
                            case 0:
                            case 1:
                                break;
                            default:
                                CountdownView countdownView = (CountdownView) timerHelper2.target;
                                countdownView.updateRemainingTime(l);
                        }
                        // The next delay is the interval minus the time this tick took. With a
                        // 1000 ms interval, a 30 ms tick gives 970 ms. A 2300 ms tick gives -1300,
                        // which the loop raises to 700 so ticks stay on interval boundaries.
                        // countDownInterval must be positive or the loop never ends.
                        long l_countBackInterval = elapsedRealtime + ((CountdownTimerHelper) target).countDownInterval
                            - SystemClock.elapsedRealtime();
                        while (l_countBackInterval < 0L)
                            l_countBackInterval += ((CountdownTimerHelper) target).countDownInterval;
                        sendMessageDelayed(obtainMessage(1), l_countBackInterval);
                    }
                }
                break;
            default:
                super.handleMessage(message);
                break;
        }
    }


    @Override
    public boolean sendMessageAtTime(Message message, long uptimeMillis) {
        switch (kind) {
            // Stamps the Binder caller's uid and pid at send time, while the calling identity is
            // still available; on the handler thread it would not be. The class loader lets
            // parcelables in the bundle be read.
            case 3:
                Bundle data = message.getData();
                data.setClassLoader(android.support.v4.media.MediaBrowserCompat.class.getClassLoader());
                data.putInt("data_calling_uid", Binder.getCallingUid());
                data.putInt("data_calling_pid", Binder.getCallingPid());
                return super.sendMessageAtTime(message, uptimeMillis);
            default:
                return super.sendMessageAtTime(message, uptimeMillis);
        }
    }
}
