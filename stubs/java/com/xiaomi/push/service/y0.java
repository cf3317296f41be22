// Stand-in for a part of Xiaomi push (com.xiaomi.push.service), which no registry serves and which
// is not rebuilt here:
// checks of tiny data items: e() rejects an item that cannot be sent, b() gives the id of the
// sender.
package com.xiaomi.push.service;

import android.text.TextUtils;

import com.xiaomi.push.B2_2;

public final class y0 {

    /** Largest data an item may carry. */
    private static final int MAX_DATA = 10240;

    private y0() {
    }

    /** Whether item must be dropped: none, no category or name, or too much data. */
    public static boolean e(B2_2 item, boolean queued) {
        return item == null || TextUtils.isEmpty(item.d) || TextUtils.isEmpty(item.c)
                || (item.b_5 != null && item.b_5.length() > MAX_DATA);
    }

    public static String b() {
        return M_2.f();
    }
}
