package androidx.media;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;

import app.bridge.ViewDelegate;
import app.dispatch2.TypedDispatcher;

/**
 * A browser's request to a media service, run on the service's thread: kind 0 connects it, kind 1
 * registers its callbacks. The service's own handling does the work; the browser is answered
 * through the messenger it sent.
 */
public final class BrowserConnectTask implements Runnable {

    private final TypedDispatcher dispatcher;
    private final ViewDelegate reply;
    private final String packageName;
    private final int pid;
    private final int uid;
    private final Bundle rootHints;
    private final int kind;

    public BrowserConnectTask(TypedDispatcher dispatcher, ViewDelegate reply, String packageName, int pid, int uid,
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
        Bundle data = new Bundle();
        data.putString("data_package_name", packageName);
        data.putInt("data_calling_pid", pid);
        data.putInt("data_calling_uid", uid);
        data.putBundle("data_root_hints", rootHints);
        Message message = Message.obtain();
        // 1 connects, 6 registers the callbacks
        message.what = kind == 0 ? 1 : 6;
        message.setData(data);
        message.replyTo = (Messenger) reply.target;
        ((MediaBrowserServiceCompat) dispatcher.target).handleMessageInternal(message);
    }
}
