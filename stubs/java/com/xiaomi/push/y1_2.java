// Stand-in for a part of Xiaomi push (com.xiaomi.push), which no registry serves and which is not
// rebuilt here:
// small push helpers: the network type name (a), an empty list check (i) and whether the
// push job is scheduled (g).
package com.xiaomi.push;

import java.util.Collection;

public final class y1_2 {

    private static boolean scheduled;

    private y1_2() {
    }

    /** Name of the current network type ("null" when none). */
    public static String a() {
        if (!w_2.m()) {
            return "null";
        }
        return w_2.n() ? "WIFI" : w_2.i() ? "MOBILE" : "OTHER";
    }

    public static boolean i(Collection<?> items) {
        return items == null || items.isEmpty();
    }

    public static void g(boolean on) {
        scheduled = on;
    }
}
