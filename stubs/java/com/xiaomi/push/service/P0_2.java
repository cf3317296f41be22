// Stand-in for a part of Xiaomi push (com.xiaomi.push.service), which no registry serves and which
// is not rebuilt here:
// the push settings of the app: a() the region they were made for (none without the push
// service).
package com.xiaomi.push.service;

import android.content.Context;

public final class P0_2 {

    private static P0_2 instance;

    private String region;

    private P0_2() {
    }

    public static synchronized P0_2 b(Context context) {
        if (instance == null) {
            instance = new P0_2();
        }
        return instance;
    }

    public String a() {
        return this.region;
    }
}
