package app.pay;

import android.app.Activity;

import app.session.PaymentSession;

/**
 * URLs met by the payment web page: how they are logged, and which ones the payment SDK would
 * handle itself (the SDK is absent here, so none is).
 */
public final class PayUrlUtils {

    private PayUrlUtils() {
    }

    /** The URL as it is written to the log; null becomes "". */
    public static String formatForLog(String url) {
        return url == null ? "" : url;
    }

    /** Whether the payment SDK takes the URL over; with no SDK present it never does. */
    public static boolean handleSpecialUrl(PaymentSession session, Activity activity, String url) {
        return false;
    }
}
