package app.permission;

import android.util.Log;

import app.session.PaymentSession;

/**
 * The payment code's event and error records: each goes to the log under its type, with the code
 * it was recorded under and the value or failure that came with it.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void info(String message) {
        Log.i("mspl", String.valueOf(message));
    }

    public static void error(String message, Throwable throwable) {
        Log.e("mspl", String.valueOf(message), throwable);
    }

    public static void addEvent(PaymentSession session, String type, String code, String value) {
        Log.i(type, code + ": " + value);
    }

    public static void logInfo(PaymentSession session, String type, String code, String value) {
        addEvent(session, type, code, value);
    }

    public static void addError(PaymentSession session, String type, String code, String value) {
        Log.e(type, code + ": " + value);
    }

    public static void record(PaymentSession session, String type, String code, String value) {
        addError(session, type, code, value);
    }

    public static void logError(PaymentSession session, String type, String code, Throwable throwable) {
        Log.e(type, code, throwable);
    }

    public static void report(PaymentSession session, String type, String code, Throwable throwable) {
        logError(session, type, code, throwable);
    }
}
