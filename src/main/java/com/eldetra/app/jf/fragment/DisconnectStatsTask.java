/*
 * Runs one of four deferred actions chosen by mode, each applying the stored timestamp to the
 * object passed as target, which each branch casts to the type it needs. Mode 0 moves a video
 * fragment's progress bar. Mode 1 hands the timestamp to a reconnection routine and logs any
 * exception. Mode 2 records a heartbeat and may emit a daily statistics record, and any other mode
 * passes the timestamp to a camera view. Callers must pair each mode with a target of the matching
 * type, or the cast throws ClassCastException.
 */
package com.eldetra.app.jf.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import app.dispatch2.TypedDispatcher;

import com.eldetra.app.jf.activity.roughSketch.aicreate.AiCreateHelper;
import com.xiaomi.push.service.XMPushService;
import com.xiaomi.push.t3_2;
import com.yixia.camera.view.JCameraView;

import java.util.ArrayList;

public final class DisconnectStatsTask implements Runnable {
    public final int mode;
    public final Object target;
    /**
     * The value every branch applies; mode 2 treats it as milliseconds and compares it against a
     * 86,400,000 ms day.
     */
    public final long timestamp;

    public DisconnectStatsTask(int mode, long timestamp, Object target) {
        this.mode = mode;
        this.target = target;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        switch(mode){
            case 0:
                VideoPlayFragment fragment = (VideoPlayFragment) ((com.xiaomi.push.O_2) target).c;
                fragment.progress.setProgress(timestamp);
                return;
            case 1:
                // Any exception is caught and logged, so it does not escape run on the executing
                // thread.
                try {
                    com.xiaomi.push.p0_2.u((XMPushService) target, timestamp);
                } catch (Exception e) {
                    AiCreateHelper.logErrorException(e, new StringBuilder("DisconnectStatsSP onReconnection exception: "));
                }
                return;
            case 2:
                long lastHeartbeat2 = timestamp;
                Context context2 = (Context) target;
                SharedPreferences prefs2 = com.xiaomi.push.p0_2.t(context2);
                SharedPreferences.Editor editor = prefs2.edit();
                // The heartbeat time is written on every mode-2 run, before the day check and
                // whatever its outcome.
                editor.putLong("last_heartbeat_time", lastHeartbeat2).apply();
                // Nothing more happens when no day start is stored (0 or less) or less than a day
                // has passed; e.g. start 1,000 and heartbeat 86,401,001 differ by 86,400,001 ms,
                // which exceeds the day and opens a new one.
                if (prefs2.getLong("start_time_for_day", 0) <= 0 || lastHeartbeat2 - prefs2.getLong("start_time_for_day", 0) <= 86400000) {
                } else {
                    // Starts a new day at this heartbeat and resets the daily disconnect count to
                    // zero.
                    prefs2.edit().putLong("start_time_for_day", lastHeartbeat2).putInt("discnt_count_in_day", 0).apply();
                    com.xiaomi.push.p0_2.v(context2);
                    SharedPreferences stats = context2.getSharedPreferences("sp_disconnect_stats", 0);
                    long lastCycletime = stats.getLong("last_cnt_time", 0);
                    // With no previous count time there is no interval to report, so the record is
                    // skipped and last_cnt_time is not written here.
                    if (lastCycletime == 0) {
                        return;
                    }
                    // Milliseconds since the last reported cycle; stored in the record's k field.
                    long interval = lastHeartbeat2 - lastCycletime;
                    com.xiaomi.push.m0 stat = new com.xiaomi.push.m0();
                    stat.a = 0;
                    stat.b = "unknown";
                    stat.c = 1;
                    stat.d = 0;
                    stat.e = com.xiaomi.push.y1_2.a();
                    stat.f = com.xiaomi.push.service.P0_2.b(context2).a();
                    stat.g = com.xiaomi.push.l0_2.q();
                    stat.h = "null";
                    stat.i = com.xiaomi.push.l0_2.c;
                    stat.m = lastCycletime;
                    stat.l = -1;
                    stat.k = interval;
                    stat.j = 0;
                    // The static p0_2.a is filled on first use and reused while it holds a
                    // positive value.
                    if (com.xiaomi.push.p0_2.a <= 0) {
                        com.xiaomi.push.p0_2.a = t3_2.o(context2);
                    }
                    stat.o = com.xiaomi.push.p0_2.a;
                    stat.n = com.xiaomi.push.p0_2.q(context2);
                    stat.p = Build.VERSION.SDK_INT;
                    stat.q = 0;
                    ArrayList statList = new ArrayList<>(1);
                    statList.add(stat);
                    com.xiaomi.push.p0_2.i(context2, statList);
                    // Written only after the record is passed on, so the next interval is measured
                    // from this heartbeat.
                    stats.edit().putLong("last_cnt_time", lastHeartbeat2).apply();
                }
                return;
            // Any mode other than 0 to 2 lands here and needs a TypedDispatcher whose target is a
            // JCameraView.
            default:
                ((JCameraView) ((TypedDispatcher) target).target).b.q(timestamp, true);
        }
    }
}
