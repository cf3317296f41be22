package androidx.media;

import android.os.Bundle;
import android.os.Messenger;

import app.bridge.ViewDelegate;
import app.dispatch2.TypedDispatcher;

/**
 * A browser's request to a media service, run on the service's thread: kind 0 connects it, kind 1
 * registers its callbacks. The browser is answered through the messenger it sent.
 */
public final class e_2 implements Runnable {

    private final TypedDispatcher dispatcher;
    private final ViewDelegate reply;
    private final String packageName;
    private final int pid;
    private final int uid;
    private final Bundle rootHints;
    private final int kind;

    public e_2(TypedDispatcher dispatcher, ViewDelegate reply, String packageName, int pid, int uid,
               Bundle rootHints, int kind) {
        this.dispatcher = dispatcher;
        this.reply = reply;
        this.packageName = packageName;
        this.pid = pid;
        this.uid = uid;
        this.rootHints = rootHints;
        this.kind = kind;
    }

    @Override
    public void run() {
        MediaBrowserServiceCompat service = (MediaBrowserServiceCompat) dispatcher.target;
        MediaBrowserServiceCompat.ServiceBinderImpl binder = service.new ServiceBinderImpl();
        MediaBrowserServiceCompat.ServiceCallbacks callbacks =
                new MediaBrowserServiceCompat.ServiceCallbacksCompat((Messenger) reply.getTarget());
        if (kind == 0) {
            binder.connect(packageName, pid, uid, rootHints, callbacks);
        } else {
            binder.registerCallbacks(callbacks, packageName, pid, uid, rootHints);
        }
    }
}
