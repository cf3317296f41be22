package app.session;

import android.content.Context;

/**
 * One payment request's context: the context it runs in, the link token the caller handed in and
 * the business flag sent along with it.
 */
public final class PaymentSession {
    public Context context;
    public String linkToken = "";
    public String bizFlag = "";
}
