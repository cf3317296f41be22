package app.broadcast;

import android.content.BroadcastReceiver;

/**
 * One receiver of a queued broadcast; a dead one is skipped on delivery.
 */
public final class ReceiverRecord {
    public final BroadcastReceiver receiver;
    public boolean dead;

    public ReceiverRecord(BroadcastReceiver receiver) {
        this.receiver = receiver;
    }
}
