// Stand-in for a part of Xiaomi push (com.xiaomi.push), which no registry serves and which is not
// rebuilt here:
// asks a vendor device-id service for an id (c; its protocol is not rebuilt, so no id comes back).
package com.xiaomi.push;

import android.os.IBinder;

public final class t0_2 {

    private t0_2() {
    }

    public static Object c(IBinder binder, String packageName, String clientKey) {
        return null;
    }
}
