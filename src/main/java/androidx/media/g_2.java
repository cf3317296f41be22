package androidx.media;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import app.bridge.ViewDelegate;
import app.dispatch2.TypedDispatcher;

/** A browser subscribing to the children of a media item, run on the service's thread. */
public final class g_2 implements Runnable {

    private final TypedDispatcher dispatcher;
    private final ViewDelegate reply;
    private final String mediaId;
    private final IBinder token;
    private final Bundle options;

    public g_2(TypedDispatcher dispatcher, ViewDelegate reply, String mediaId, IBinder token, Bundle options) {
        this.dispatcher = dispatcher;
        this.reply = reply;
        this.mediaId = mediaId;
        this.token = token;
        this.options = options;
    }

    @Override
    public void run() {
        Bundle data = new Bundle();
        data.putString("data_media_item_id", mediaId);
        data.putBinder("data_callback_token", token);
        data.putBundle("data_options", options);
        Message message = Message.obtain();
        message.what = 3;
        message.setData(data);
        message.replyTo = (Messenger) reply.target;
        ((MediaBrowserServiceCompat) dispatcher.target).handleMessageInternal(message);
    }
}
