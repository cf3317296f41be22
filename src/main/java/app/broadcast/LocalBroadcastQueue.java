package app.broadcast;

import android.content.Context;

import java.util.ArrayList;

import app.report.DataReportClient;

/**
 * Broadcasts queued inside the app for delivery on the main looper; MessageHandler (kind 12)
 * drains pendingBroadcasts under lock and hands each intent to its receivers with context.
 */
public final class LocalBroadcastQueue {
    public final Object lock = new Object();
    public final ArrayList<DataReportClient> pendingBroadcasts = new ArrayList<>();
    public final Context context;

    public LocalBroadcastQueue(Context context) {
        this.context = context;
    }
}
