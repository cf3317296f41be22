package app.report;

import android.content.Intent;

import java.util.ArrayList;

import app.broadcast.ReceiverRecord;

/**
 * A queued broadcast of LocalBroadcastQueue: the intent and the receivers it goes to.
 */
public final class DataReportClient {
    public final Intent intent;
    public final ArrayList<ReceiverRecord> receivers;

    public DataReportClient(Intent intent, ArrayList<ReceiverRecord> receivers) {
        this.intent = intent;
        this.receivers = receivers;
    }
}
