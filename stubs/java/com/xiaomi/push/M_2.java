// Stand-in for a part of Xiaomi push (com.xiaomi.push), which no registry serves and which is not
// rebuilt here:
// the state of one notification channel of an app, as a statistics lookup: its importance.
package com.xiaomi.push;

import android.app.NotificationChannel;
import android.content.Context;
import android.os.Build;

import java.util.concurrent.Callable;

public final class M_2 implements Callable<String> {

    public final Context a;
    public final String b;
    public final NotificationChannel c;

    public M_2(Context context, String packageName, NotificationChannel channel) {
        this.a = context;
        this.b = packageName;
        this.c = channel;
    }

    @Override
    public String call() {
        return Build.VERSION.SDK_INT >= 26 ? String.valueOf(this.c.getImportance()) : null;
    }
}
