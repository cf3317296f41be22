// Stand-in for a part of Xiaomi push (com.xiaomi.push.service), which no registry serves and which
// is not rebuilt here:
// hands a tiny data item to the push service for upload. There is no push service here, so the
// item is not sent.
package com.xiaomi.push.service;

import android.content.Context;

import com.xiaomi.push.B2_2;

public final class Q_2 {

    private Q_2() {
    }

    public static boolean t(Context context, B2_2 item) {
        return false;
    }
}
