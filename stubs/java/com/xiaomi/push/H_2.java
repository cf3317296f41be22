// Stand-in for a part of Xiaomi push (com.xiaomi.push), which no registry serves and which is not
// rebuilt here:
// times the lookups of a statistics run: a(task) runs the task and keeps the longest (b) and
// shortest (c) time, the count (d), the total (e) and when the run started (f) and ended (g).
package com.xiaomi.push;

import android.os.SystemClock;

import java.util.concurrent.Callable;

public final class H_2 {

    public long b;
    public long c = -1;
    public long d;
    public long e;
    public long f = SystemClock.elapsedRealtime();
    public long g;

    public Object a(Callable<?> task) {
        long start = SystemClock.elapsedRealtime();
        Object result = null;
        try {
            result = task.call();
        } catch (Exception ignored) {
        }
        long end = SystemClock.elapsedRealtime();
        long took = end - start;
        this.b = Math.max(this.b, took);
        this.c = this.c < 0 ? took : Math.min(this.c, took);
        this.d++;
        this.e += took;
        this.g = end;
        return result;
    }
}
