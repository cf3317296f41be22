// Stand-in for Weex's log helper (com.taobao.weex.utils), which no registry serves: writes to Android's log.
package com.taobao.weex.utils;

import android.util.Log;

public class WXLogUtils {
    public static String getStackTrace(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String message, Throwable throwable) {
        Log.e("weex", message, throwable);
    }
}
