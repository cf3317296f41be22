/*
 * One ContentObserver serves three targets, chosen by kind. Kind 0 requeries a
 * SuggestionsAdapter's cursor. Kind 1 waits for a PushRegistration's network state to become
 * non-zero and then runs its pending task. Any other kind reacts to a change in the value read
 * through XMPushService.a_11 and pushes that value into a shared settings object and the service.
 * The target is stored as Object and cast in onChange, so it must match the kind given at
 * construction, or a ClassCastException follows.
 */
package app.push.service;

import app.binding.PushRegistration;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.SystemClock;

import androidx.appcompat.widget.SuggestionsAdapter;

import app.error.NetworkStateReader;

import com.xiaomi.push.i1_2;
import com.xiaomi.push.j1_2;
import com.xiaomi.push.k1;
import com.xiaomi.push.w_2;
import com.xiaomi.push.service.XMPushService;
import com.xiaomi.push.service.r_2;

import app.push.PushLogger;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ContentChangeObserver extends ContentObserver {
    public final int kind;
    public final Object target;

    public ContentChangeObserver(Object target, Handler handler, int kind) {
        super(handler);
        this.kind = kind;
        this.target = target;
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this constructor must run on a thread
     * that has one, and callbacks then arrive on that thread.
     */
    public ContentChangeObserver(SuggestionsAdapter adapter) {
        super(new Handler());
        this.kind = 0;
        this.target = adapter;
    }

    @Override
    public boolean deliverSelfNotifications() {
        // Only kind 0 asks to be told about changes this observer triggers itself; the other kinds
        // keep the ContentObserver default.
        switch (this.kind) {
            case 0:
                return true;
            default:
                return super.deliverSelfNotifications();
        }
    }

    @Override
    public final void onChange(boolean z) {
        switch (this.kind) {
            case 0:
                SuggestionsAdapter adapter = (SuggestionsAdapter) this.target;
                // A requery happens only when the adapter has autoRequery set and its cursor
                // exists and is still open. The requery's success is stored in dataValid.
                if (adapter.autoRequery) {
                    Cursor cursor = adapter.cursor;
                    if (cursor != null && !cursor.isClosed()) {
                        adapter.dataValid = adapter.cursor.requery();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                PushRegistration pushRegistration = (PushRegistration) this.target;
                pushRegistration.state = Integer.valueOf(NetworkStateReader.getInstance(pushRegistration.context).getState());
                // A zero state leaves the observer registered, so it checks again on the next
                // change. Otherwise it unregisters first, so this path launches the pending task
                // at most once. When w_2.h() returns true and a task is pending, it records the
                // elapsed time, runs the task and clears the reference.
                if (pushRegistration.state.intValue() != 0) {
                    pushRegistration.context.getContentResolver().unregisterContentObserver(this);
                    if (w_2.h() && pushRegistration.pendingTask != null) {
                        pushRegistration.lastElapsed = SystemClock.elapsedRealtime();
                        pushRegistration.runTask(pushRegistration.pendingTask);
                        pushRegistration.pendingTask = null;
                        return;
                    }
                    return;
                }
                return;
            default:
                super.onChange(z);
                XMPushService xMPushService = (XMPushService) this.target;
                boolean isSuperPowerMode = XMPushService.a_11(xMPushService);
                PushLogger.log("SuperPowerMode:" + isSuperPowerMode);
                PushLogger.log("HwKaMgr", "super power mode is changed. enable:" + isSuperPowerMode);
                // The settings object's handler is checked first. When it is null, both the flag
                // update and the posted i1_2 are skipped, but the service calls below still run.
                k1 pushSettings = j1_2.a;
                if (((Handler) pushSettings.e) != null) {
                    ((AtomicBoolean) pushSettings.j).set(isSuperPowerMode);
                    ((Handler) pushSettings.e).post(new i1_2(pushSettings, 0, isSuperPowerMode));
                }
                XMPushService.a_10(xMPushService);
                // The new value decides which XMPushService call follows: an r_2 built with 24
                // when it is true, and a(true) when it is false.
                if (isSuperPowerMode) {
                    xMPushService.a(new r_2(xMPushService, 24));
                    return;
                } else {
                    xMPushService.a(true);
                    return;
                }
        }
    }
}
