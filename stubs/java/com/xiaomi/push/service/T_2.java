// Stand-in for a part of Xiaomi push (com.xiaomi.push.service), which no registry serves and which
// is not rebuilt here:
// the notification channels of an app. Only the app's own channels can be read without the push
// service; for another package there are none.
package com.xiaomi.push.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import java.util.List;

public final class T_2 {

    private final Context context;
    private final String packageName;

    private T_2(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    public static T_2 d(Context context, String packageName) {
        return new T_2(context, packageName);
    }

    public List<NotificationChannel> g() {
        if (Build.VERSION.SDK_INT < 26 || !this.context.getPackageName().equals(this.packageName)) {
            return null;
        }
        NotificationManager manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager == null ? null : manager.getNotificationChannels();
    }
}
