package com.eldetra.app.jf.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Runs while a multi-image share to WeChat Moments is out of the app (started by the circle's share
 * dialogs, stopped by ImageGridFragment when the share returns), so the process counts as having a
 * running service while the user is in WeChat.
 */
public class JYJFService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
