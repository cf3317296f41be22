// Stand-in for a part of Xiaomi push (com.xiaomi.push), which no registry serves and which is not
// rebuilt here:
// the disconnect statistics of the push connection: the day's count in the preferences the caller
// reads. The push service that would take the statistics is not here, so they are not kept.
package com.xiaomi.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.xiaomi.push.service.XMPushService;

import java.util.List;

public final class p0_2 {

    /** Version code of the system push service, read once. */
    public static int a;

    private p0_2() {
    }

    /** The preferences the daily counts live in. */
    public static SharedPreferences t(Context context) {
        return context.getSharedPreferences("sp_disconnect_stats", 0);
    }

    /** The connection came back: the day's disconnects are counted. */
    public static void u(XMPushService service, long time) {
        SharedPreferences prefs = t(service);
        prefs.edit().putInt("discnt_count_in_day", prefs.getInt("discnt_count_in_day", 0) + 1).apply();
    }

    /** A new day starts: no statistics are kept to clear. */
    public static void v(Context context) {
    }

    /** The package of the app. */
    public static String q(Context context) {
        return context.getPackageName();
    }

    /** Hands the statistics to the push service, which is not here. */
    public static void i(Context context, List<m0> stats) {
    }
}
