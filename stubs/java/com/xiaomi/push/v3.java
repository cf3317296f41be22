// Stand-in for a part of Xiaomi push (com.xiaomi.push), which no registry serves and which is not
// rebuilt here:
// the vendor device-id and modem keep-alive services it talks to over binders. Their protocols are
// not rebuilt: a binder yields no id, and modem keep-alive is not supported.
package com.xiaomi.push;

import android.os.IBinder;

public final class v3 {

    private v3() {
    }

    /** Modem keep-alive is supported. */
    public static boolean m() {
        return false;
    }

    /** The id the device-id service behind binder gives. */
    public static Object i(IBinder binder) {
        return null;
    }

    /** Tells the device-id service behind binder that the client is done. */
    public static void l(IBinder binder) {
    }
}
