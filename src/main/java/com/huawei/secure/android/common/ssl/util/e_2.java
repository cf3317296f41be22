package com.huawei.secure.android.common.ssl.util;

import android.util.Log;

/**
 * App code the minifier put in this package (no Huawei class): writes an info line to the log.
 */
public final class e_2 {

    private e_2() {
    }

    public static void a(String tag, String message) {
        Log.i(tag, message);
    }
}
