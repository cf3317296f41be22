// Stand-in for a part of Xiaomi push (com.xiaomi.push), which no registry serves and which is not
// rebuilt here:
// what is known about the system push service (com.xiaomi.xmsf) on this device.
package com.xiaomi.push;

import android.content.Context;

public final class t3_2 {

    private t3_2() {
    }

    /** Version code of the system push service; 0 when it is not installed. */
    public static int o(Context context) {
        try {
            return context.getPackageManager().getPackageInfo("com.xiaomi.xmsf", 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
