// Stand-in for a part of Xiaomi push (com.xiaomi.push), which no registry serves and which is not
// rebuilt here:
// the time since mobile data came up, kept for the keep-alive statistics.
package com.xiaomi.push;

import java.util.concurrent.atomic.AtomicLong;

public final class b1_2 {

    public static final b1_2 a = new b1_2();

    public final AtomicLong mobileNetworkTime = new AtomicLong();

    private b1_2() {
    }

    /** Sets the time kept under name. */
    public void updateTime(String name, AtomicLong time, long value) {
        time.set(value);
    }
}
