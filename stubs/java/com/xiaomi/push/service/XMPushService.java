// Stand-in for Xiaomi push (com.xiaomi), which no registry serves:
// the push service the app's push helpers take their context from. There is no Mi push connection
// here: the service binds nothing.
package com.xiaomi.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class XMPushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
