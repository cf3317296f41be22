// Stand-in for a part of Xiaomi push (com.xiaomi.push), which no registry serves and which is not
// rebuilt here:
// a client of a vendor device-id service: its context (c), state (d: 2 when done), the lock
// waiters sleep on (e), its connection (f) and the answer (g).
package com.xiaomi.push;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

public final class m_2 {

    public Context c;
    public volatile int d;
    public final Object e = new Object();
    public Object f;
    public volatile Object g;

    /** The client key: the hex SHA-1 of the app's signing certificate; null when unreadable. */
    @SuppressWarnings("deprecation")
    public static String b(m_2 client) {
        try {
            PackageInfo info = client.c.getPackageManager().getPackageInfo(client.c.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] digest = MessageDigest.getInstance("SHA1").digest(info.signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
