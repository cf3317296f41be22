// Stand-in for Xiaomi push (com.xiaomi), which no registry serves:
// the push service, with the steps the app's dispatchers run on it. There is no Mi push connection
// here: the service binds nothing, power-saving mode never counts as on, and jobs handed to it are
// not run.
package com.xiaomi.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class XMPushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Whether the phone's power-saving mode is on: not known without the push service, so no. */
    public static boolean a_11(XMPushService service) {
        return false;
    }

    /** Reacts to a change of power-saving mode; nothing to do without a connection. */
    public static void a_10(XMPushService service) {
    }

    /** Runs a job on the push connection; there is none, so the job is dropped. */
    public void a(Object job) {
    }

    /** Reconnects (or not); there is no connection. */
    public void a(boolean force) {
    }
}
