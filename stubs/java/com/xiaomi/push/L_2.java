// Stand-in for a part of Xiaomi push (com.xiaomi.push), which no registry serves and which is not
// rebuilt here:
// a JSON object of a statistics report that tells its size (a(): characters of its text).
package com.xiaomi.push;

import org.json.JSONObject;

public final class L_2 extends JSONObject {

    public int a() {
        return toString().length();
    }
}
