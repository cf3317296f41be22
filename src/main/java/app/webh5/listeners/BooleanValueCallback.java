package app.webh5.listeners;

import android.webkit.ValueCallback;

/**
 * A stateless no-op, so one instance can serve any number of calls.
 */
public final class BooleanValueCallback implements ValueCallback<Boolean> {
    @Override
    public final void onReceiveValue(Boolean value) {
        // The result is not used
    }
}
