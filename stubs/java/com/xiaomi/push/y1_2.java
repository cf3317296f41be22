// Stand-in for a part of Xiaomi push (com.xiaomi.push), which no registry serves and which is not
// rebuilt here:
// the name of the network type (a).
package com.xiaomi.push;

public final class y1_2 {

    private y1_2() {
    }

    /** Name of the current network type ("null" when none). */
    public static String a() {
        if (!w_2.m()) {
            return "null";
        }
        return w_2.n() ? "WIFI" : w_2.i() ? "MOBILE" : "OTHER";
    }
}
