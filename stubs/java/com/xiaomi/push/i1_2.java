// Stand-in for a part of Xiaomi push (com.xiaomi.push), which no registry serves and which is not
// rebuilt here:
// a step of the keep-alive watcher or the push client: power-saving mode changed (kind 0), mobile
// network changed (kind 2), or a sync of the client info is due (kind 4). There is no push service
// to tell, so the state is only kept.
package com.xiaomi.push;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

public final class i1_2 implements Runnable {

    public final Object a;
    public final int kind;
    public final boolean c;

    public i1_2(k1 state, int kind, boolean on) {
        this.a = state;
        this.kind = kind;
        this.c = on;
    }

    public i1_2(Context context, int kind, boolean on) {
        this.a = context;
        this.kind = kind;
        this.c = on;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                if (((k1) this.a).j instanceof AtomicBoolean) {
                    ((AtomicBoolean) ((k1) this.a).j).set(this.c);
                }
                return;
            case 2:
                ((AtomicBoolean) ((k1) this.a).k).set(this.c);
                return;
            default:
                // The sync goes to the push service, which is not here.
        }
    }
}
