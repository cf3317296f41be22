package app.tls;

import android.util.Log;

/**
 * The payment code's log: messages under their tag, failures with their stack trace under "mspl".
 */
public final class CryptoUtils {
    private CryptoUtils() {
    }

    public static void notifyUpdate(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logStackTrace(Throwable throwable) {
        Log.e("mspl", String.valueOf(throwable), throwable);
    }
}
