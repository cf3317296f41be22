// Stand-in for a part of Xiaomi push (com.xiaomi.push.service), which no registry serves and which
// is not rebuilt here:
// b() gives the id of the sender of tiny data items.
package com.xiaomi.push.service;

public final class y0 {

    private y0() {
    }

    public static String b() {
        return M_2.f();
    }
}
