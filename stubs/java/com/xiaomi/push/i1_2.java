// Stand-in for a part of Xiaomi push (com.xiaomi.push), which no registry serves and which is not
// rebuilt here:
// a step of the keep-alive watcher: the mobile network changed (kind 2). There is no push service
// to tell, so the state is only kept.
package com.xiaomi.push;

import java.util.concurrent.atomic.AtomicBoolean;

public final class i1_2 implements Runnable {

    public final k1 a;
    public final int kind;
    public final boolean c;

    public i1_2(k1 state, int kind, boolean on) {
        this.a = state;
        this.kind = kind;
        this.c = on;
    }

    @Override
    public void run() {
        if (this.kind == 2) {
            ((AtomicBoolean) this.a.k).set(this.c);
        }
    }
}
