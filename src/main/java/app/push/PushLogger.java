package app.push;

import android.util.Log;

/**
 * Log of the push and keep-alive code: writes to the Android log under the given tag, or under
 * "PushLogger" when none is given.
 */
public final class PushLogger {
    private static final String TAG = "PushLogger";

    private PushLogger() {
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.d(tag == null ? TAG : tag, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
