// Stand-in for a part of Xiaomi push (com.xiaomi.push), which no registry serves and which is not
// rebuilt here:
// the push SDK's network checks, read from the system through its app context (y3_2.a; with
// none, nothing counts as connected).
package com.xiaomi.push;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.SubscriptionManager;

public final class w_2 {

    private w_2() {
    }

    private static NetworkInfo active() {
        Context context = y3_2.a;
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return manager == null ? null : manager.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    /** A network is known. */
    public static boolean m() {
        return active() != null;
    }

    /** The network is connected. */
    public static boolean l() {
        NetworkInfo info = active();
        return info != null && info.isConnected();
    }

    /** The network is Wi-Fi. */
    public static boolean n() {
        NetworkInfo info = active();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The network is mobile. */
    public static boolean i() {
        NetworkInfo info = active();
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** The SIM slot of mobile data; -1 when unknown. */
    public static int j() {
        if (Build.VERSION.SDK_INT < 29) {
            return -1;
        }
        return SubscriptionManager.getSlotIndex(SubscriptionManager.getDefaultDataSubscriptionId());
    }

    /** The given state is a connected mobile network. */
    public static boolean o(x_2 state) {
        return state != null && state.b && state.a == ConnectivityManager.TYPE_MOBILE;
    }
}
