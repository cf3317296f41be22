package androidx.media;

import android.os.Message;
import android.os.Messenger;

import app.bridge.ViewDelegate;
import app.dispatch2.TypedDispatcher;

/**
 * A browser leaving a media service, run on the service's thread: kind 0 disconnects it, kind 1
 * drops its callbacks.
 */
public final class BrowserDisconnectTask implements Runnable {

    private final TypedDispatcher dispatcher;
    private final ViewDelegate reply;
    private final int kind;

    public BrowserDisconnectTask(TypedDispatcher dispatcher, ViewDelegate reply, int kind) {
        this.dispatcher = dispatcher;
        this.reply = reply;
        this.kind = kind;
    }

    @Override
    public void run() {
        Message message = Message.obtain();
        // 2 disconnects, 7 drops the callbacks
        message.what = kind == 0 ? 2 : 7;
        message.replyTo = (Messenger) reply.target;
        ((MediaBrowserServiceCompat) dispatcher.target).handleMessageInternal(message);
    }
}
