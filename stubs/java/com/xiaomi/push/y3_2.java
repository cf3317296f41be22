// Stand-in for a part of Xiaomi push (com.xiaomi.push), which no registry serves and which is not
// rebuilt here:
// the push SDK's app context (a, set when the push client starts: never here) and its list
// joiner.
package com.xiaomi.push;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collection;

public final class y3_2 {

    public static Context a;

    private y3_2() {
    }

    /** The items joined with commas. */
    public static String k(Collection<?> items) {
        return TextUtils.join(",", items);
    }
}
