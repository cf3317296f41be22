// Stand-in for a part of Xiaomi push (com.xiaomi.push), which no registry serves and which is not
// rebuilt here:
// the push connection's server: its host (q()) and port (c). There is no connection, so none.
package com.xiaomi.push;

public final class l0_2 {

    public static int c;
    private static String host;

    private l0_2() {
    }

    public static String q() {
        return host;
    }
}
