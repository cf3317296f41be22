package app.task;

import android.app.Activity;
import android.webkit.SslErrorHandler;

/**
 * UI-thread follow-ups of the payment web page. Kind 6: a page whose certificate failed is not
 * loaded.
 */
public final class MultiTaskRunnable implements Runnable {
    private final Object page;
    private final Activity activity;
    private final SslErrorHandler handler;
    private final int kind;

    public MultiTaskRunnable(Object page, Activity activity, SslErrorHandler handler, int kind) {
        this.page = page;
        this.activity = activity;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 6 && handler != null) {
            handler.cancel();
        }
    }
}
