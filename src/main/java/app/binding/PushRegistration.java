// Stand-in for the push service client of Xiaomi push, which no registry serves and which is not
// rebuilt here: the service is not installed, so nothing sent through this client is delivered.
package app.binding;

import android.content.Context;
import android.content.Intent;

import com.xiaomi.push.V2;
import com.xiaomi.push.x2;

import java.util.HashMap;

public final class PushRegistration {
    private static PushRegistration instance;

    public final Context context;
    /** The last network state read while waiting for a connection; null until one is read. */
    public Integer state;
    /** The request kept back until the network comes up. */
    public Intent pendingTask;
    public long lastElapsed;

    private PushRegistration(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushRegistration getInstance(Context context) {
        if (instance == null) {
            instance = new PushRegistration(context);
        }
        return instance;
    }

    /** The push service is absent: the message is dropped. */
    public <T> void send(V2 message, x2 kind, boolean encrypt, T extra) {
    }

    /** The push service is absent: no sync request reaches it. */
    public void requestSync(String syncKey, HashMap<String, String> params, int syncType, boolean retry) {
    }

    /** The push service is absent: the kept request is not started. */
    public void runTask(Intent task) {
    }
}
