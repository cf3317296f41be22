// Stand-in for a part of Xiaomi push (com.xiaomi.push), which no registry serves and which is not
// rebuilt here:
// a step of the keep-alive watcher run on its handler: the connection went up (kind 0, with its
// socket) or the watcher stops (kind 6). The watcher talks to the modem through the push service,
// which is not here, so a step only updates the watcher state.
package com.xiaomi.push;

import java.net.Socket;
import java.util.concurrent.atomic.AtomicBoolean;

public final class h1_2 implements Runnable {

    public final k1 a;
    public final Socket b;
    public final int kind;

    public h1_2(k1 state, int kind) {
        this(state, null, kind);
    }

    public h1_2(k1 state, Socket socket, int kind) {
        this.a = state;
        this.b = socket;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 6) {
            ((AtomicBoolean) this.a.i).set(false);
        }
    }
}
