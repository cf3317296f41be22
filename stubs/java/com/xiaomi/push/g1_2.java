// Stand-in for a part of Xiaomi push (com.xiaomi.push), which no registry serves and which is not
// rebuilt here:
// one failed keep-alive record: when it happened (a, elapsed time).
package com.xiaomi.push;

public final class g1_2 {

    public long a;
}
