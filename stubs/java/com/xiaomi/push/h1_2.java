// Stand-in for a part of Xiaomi push (com.xiaomi.push), which no registry serves and which is not
// rebuilt here:
// a step of the keep-alive watcher run on its handler: the connection went up (kind 0, with its
// socket). The watcher talks to the modem through the push service, which is not here, so the
// step changes nothing.
package com.xiaomi.push;

import java.net.Socket;

public final class h1_2 implements Runnable {

    public final k1 a;
    public final Socket b;
    public final int kind;

    public h1_2(k1 state, Socket socket, int kind) {
        this.a = state;
        this.b = socket;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
