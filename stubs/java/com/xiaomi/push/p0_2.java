// Stand-in for a part of Xiaomi push (com.xiaomi.push), which no registry serves and which is not
// rebuilt here:
// the disconnect statistics of the push connection, kept in the app's preferences. The push
// service that would upload them is not here, so they stay stored.
package com.xiaomi.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.xiaomi.push.service.XMPushService;

import org.json.JSONArray;
import org.json.JSONObject;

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

    /** The connection came back at time: it is counted. */
    public static void u(XMPushService service, long time) {
        SharedPreferences prefs = t(service);
        prefs.edit().putLong("last_reconnect_time", time)
                .putInt("discnt_count_in_day", prefs.getInt("discnt_count_in_day", 0) + 1).apply();
    }

    /** A new day starts: the kept statistics are cleared. */
    public static void v(Context context) {
        t(context).edit().remove("discnt_stats").apply();
    }

    /** The package of the app. */
    public static String q(Context context) {
        return context.getPackageName();
    }

    /** Keeps the statistics. */
    public static void i(Context context, List<m0> stats) {
        JSONArray kept = new JSONArray();
        for (m0 stat : stats) {
            JSONObject json = new JSONObject();
            try {
                json.put("network", stat.e).put("region", stat.f).put("host", stat.g).put("port", stat.i)
                        .put("lastCycleTime", stat.m).put("interval", stat.k).put("xmsfVersion", stat.o)
                        .put("pkg", stat.n).put("sdk", stat.p);
            } catch (Exception ignored) {
            }
            kept.put(json);
        }
        t(context).edit().putString("discnt_stats", kept.toString()).apply();
    }
}
