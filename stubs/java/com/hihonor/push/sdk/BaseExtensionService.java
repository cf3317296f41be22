// Stand-in for Honor push (com.hihonor.push.sdk), which no registry serves:
// the service Honor push binds to for notification extensions. There is no Honor push service here,
// so nothing binds to it.
package com.hihonor.push.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class BaseExtensionService extends Service {
    public interface IExtensionCallback {
        void onFinish(RemoteNotificationContent content);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
