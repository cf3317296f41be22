package androidx.media;

import android.os.Messenger;

import app.bridge.ViewDelegate;
import app.dispatch2.TypedDispatcher;

/** A browser leaving a media service, run on the service's thread: kind 0 disconnects it, kind 1 drops its callbacks. */
public final class f_2 implements Runnable {

    private final TypedDispatcher dispatcher;
    private final ViewDelegate reply;
    private final int kind;

    public f_2(TypedDispatcher dispatcher, ViewDelegate reply, int kind) {
        this.dispatcher = dispatcher;
        this.reply = reply;
        this.kind = kind;
    }

    @Override
    public void run() {
        MediaBrowserServiceCompat service = (MediaBrowserServiceCompat) dispatcher.target;
        MediaBrowserServiceCompat.ServiceBinderImpl binder = service.new ServiceBinderImpl();
        MediaBrowserServiceCompat.ServiceCallbacks callbacks =
                new MediaBrowserServiceCompat.ServiceCallbacksCompat((Messenger) reply.getTarget());
        if (kind == 0) {
            binder.disconnect(callbacks);
        } else {
            binder.unregisterCallbacks(callbacks);
        }
    }
}
