// Stand-in for a part of Xiaomi push (com.xiaomi.push), which no registry serves and which is not
// rebuilt here:
// the push SDK's app context (a, set when the push client starts: never here) and its string
// helpers.
package com.xiaomi.push;

import android.content.Context;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.Collection;

public final class y3_2 {

    public static Context a;

    private y3_2() {
    }

    /** Lower-case hex MD5 of text; null for an empty text. */
    public static String i(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** The items joined with commas. */
    public static String k(Collection<?> items) {
        return TextUtils.join(",", items);
    }
}
