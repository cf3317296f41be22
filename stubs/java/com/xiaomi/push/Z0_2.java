// Stand-in for a part of Xiaomi push (com.xiaomi.push), which no registry serves and which is not
// rebuilt here:
// the push performance reports waiting for upload, grouped by type and code (b).
package com.xiaomi.push;

import java.util.HashMap;

public final class Z0_2 {

    public final HashMap<String, Object> b = new HashMap<>();
}
