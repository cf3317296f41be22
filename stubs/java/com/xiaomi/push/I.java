// Stand-in for a part of Xiaomi push (com.xiaomi.push), which no registry serves and which is not
// rebuilt here:
// the counts of one channel statistics run: apps (a), channels (b), packs sent (c, counted by
// a()) and their total size (d).
package com.xiaomi.push;

public final class I {

    public int a;
    public long b;
    public int c;
    public long d;

    public void a() {
        this.c++;
    }
}
