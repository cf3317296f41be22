// Stand-in for Xiaomi push (com.xiaomi), which no registry serves:
// the SDK's service; its step c() has nothing to do without the push service.
package com.xiaomi.mipush.sdk.api;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushSdkService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void c() {
    }
}
