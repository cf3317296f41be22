// Stand-in for a part of Xiaomi push (com.xiaomi.push.service), which no registry serves and which
// is not rebuilt here:
// the region the push service serves the app from (b()); none is known without it.
package com.xiaomi.push.service;

import android.content.Context;

public final class C0_2 {

    private static C0_2 instance;

    private String region;

    private C0_2() {
    }

    public static synchronized C0_2 a(Context context) {
        if (instance == null) {
            instance = new C0_2();
        }
        return instance;
    }

    public String b() {
        return this.region;
    }
}
