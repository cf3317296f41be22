// Stand-in for a part of Xiaomi push (com.xiaomi.push), which no registry serves and which is not
// rebuilt here:
// one failed keep-alive record: when (a, elapsed time), action (b) and state (c).
package com.xiaomi.push;

public final class g1_2 {

    public long a;
    public String b;
    public String c;

    @Override
    public String toString() {
        return "[" + this.c + "," + this.b + "," + this.a + "]";
    }
}
