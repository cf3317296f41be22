// Stand-in for a part of Xiaomi push (com.xiaomi.push), which no registry serves and which is not
// rebuilt here:
// the keep-alive feature state: d holds the feature version once the service tells it (never
// here).
package com.xiaomi.push;

import java.util.concurrent.atomic.AtomicReference;

public final class l1_2 {

    public static final l1_2 a = new l1_2();

    public final AtomicReference<Integer> d = new AtomicReference<>();

    private l1_2() {
    }
}
