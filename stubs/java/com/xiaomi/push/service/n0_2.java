// Stand-in for a part of Xiaomi push (com.xiaomi.push.service), which no registry serves and which
// is not rebuilt here:
// whether an app may show notifications: 1 yes, 0 no; for another app it cannot be read
// without the push service (-1).
package com.xiaomi.push.service;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public final class n0_2 {

    private n0_2() {
    }

    public static int a(Context context, String packageName) {
        if (!context.getPackageName().equals(packageName)) {
            return -1;
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled() ? 1 : 0;
    }
}
