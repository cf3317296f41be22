// Stand-in for a part of Xiaomi push (com.xiaomi.push), which no registry serves and which is not
// rebuilt here:
// the device user (space) the app runs under: a is the last value read, a() reads it.
package com.xiaomi.push;

import android.os.Process;

public final class c3_2 {

    public static String a;

    private c3_2() {
    }

    /** The id of the device user this app runs under (uids are split 100000 per user). */
    public static int a() {
        int user = Process.myUid() / 100000;
        a = String.valueOf(user);
        return user;
    }
}
