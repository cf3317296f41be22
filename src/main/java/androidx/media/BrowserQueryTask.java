/*
 * Packs a browser's lookup into a Message and hands it straight to the media service's own message
 * handling on whatever thread runs the task. The constructor picks an item lookup or a search, and
 * run() builds one data bundle carrying the receiver either way, then adds the lookup's fields and
 * sets the request code.
 */
package androidx.media;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.os.ResultReceiver;

import app.bridge.ViewDelegate;
import app.dispatch2.TypedDispatcher;

/**
 * A browser asking a media service for one item (by id) or for a search (query and extras), run on
 * the service's thread; the answer goes to receiver.
 */
public final class BrowserQueryTask implements Runnable {

    private final TypedDispatcher dispatcher;
    private final ViewDelegate reply;
    private final String text;
    private final Bundle extras;
    private final ResultReceiver receiver;
    /**
     * Fixed by the constructor: the id constructor sets it false and leaves extras null, while the
     * query constructor sets it true.
     */
    private final boolean search;

    public BrowserQueryTask(TypedDispatcher dispatcher, ViewDelegate reply, String mediaId, ResultReceiver receiver) {
        this.dispatcher = dispatcher;
        this.reply = reply;
        this.text = mediaId;
        this.extras = null;
        this.receiver = receiver;
        this.search = false;
    }

    public BrowserQueryTask(TypedDispatcher dispatcher, ViewDelegate reply, String query, Bundle extras, ResultReceiver receiver) {
        this.dispatcher = dispatcher;
        this.reply = reply;
        this.text = query;
        this.extras = extras;
        this.receiver = receiver;
        this.search = true;
    }

    @Override
    public void run() {
        Bundle data = new Bundle();
        data.putParcelable("data_result_receiver", receiver);
        Message message = Message.obtain();
        if (search) {
            data.putString("data_search_query", text);
            data.putBundle("data_search_extras", extras);
            // 8 is the search request code and 5 the item request code; the service reads what to
            // tell the two apart.
            message.what = 8;
        } else {
            data.putString("data_media_item_id", text);
            message.what = 5;
        }
        message.setData(data);
        // reply.target must hold the browser's Messenger and dispatcher.target the service, or the
        // casts throw ClassCastException.
        message.replyTo = (Messenger) reply.target;
        ((MediaBrowserServiceCompat) dispatcher.target).handleMessageInternal(message);
    }
}
