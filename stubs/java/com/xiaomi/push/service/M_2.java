// Stand-in for a part of Xiaomi push (com.xiaomi.push.service), which no registry serves and which
// is not rebuilt here:
// ids of tiny data items (f()) and whether items go up in batches (r(): not without the push
// service).
package com.xiaomi.push.service;

import java.util.UUID;

public final class M_2 {

    private M_2() {
    }

    public static String f() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static boolean r() {
        return false;
    }
}
