// Stand-in for a part of Xiaomi push (com.xiaomi.push), which no registry serves and which is not
// rebuilt here:
// the kinds of client info update, with their names (a).
package com.xiaomi.push;

public enum G2_2 {
    ClientInfoUpdate("client_info_update");

    public final String a;

    G2_2(String name) {
        this.a = name;
    }
}
