package com.xiaomi.push;

/**
 * App code the minifier put in this package (no Xiaomi class): one class for several small jobs.
 * <ul>
 * <li>Three slots b, c, d (a root and two views, or the views of the edit page; typed Object,
 *     callers cast to the type of their layout).</li>
 * <li>kind 0 with b a context, c the bound device id interface and d its service connection.</li>
 * <li>No arguments: a runner on the main thread (b, an i_2 handler): n(task) drops the task still
 *     waiting and runs this one after a short pause, so typing runs one search.</li>
 * </ul>
 */
public final class x3_2 {

    private static final long PAUSE_MS = 300L;

    public final int kind;
    public Object b;
    public Object c;
    public Object d;

    public x3_2() {
        this.kind = 0;
        this.b = new i_2();
    }

    public x3_2(int kind) {
        this.kind = kind;
    }

    public x3_2(Object b, Object c, Object d) {
        this.kind = 0;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    /** Runs task on the main thread after a short pause, in place of one still waiting. */
    public void n(Runnable task) {
        i_2 handler = (i_2) this.b;
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(task, PAUSE_MS);
    }
}
