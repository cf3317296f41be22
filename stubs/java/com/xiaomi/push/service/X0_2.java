// Stand-in for a part of Xiaomi push (com.xiaomi.push.service), which no registry serves and which
// is not rebuilt here:
// the device id the push service gives the app. Without the push service there is none.
package com.xiaomi.push.service;

import android.content.Context;

public final class X0_2 {

    private X0_2() {
    }

    public static String c(Context context) {
        return null;
    }
}
