package com.xiaomi.push;

import android.content.Context;

import app.binding.PushHelper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * App code the minifier put in this package (no Xiaomi class), one class for several small jobs.
 * <ul>
 * <li>p_2(0, kind): the state of a page's keyboard watcher: d the content view, e its layout
 *     params.</li>
 * <li>The local video proxy's pinger: h() is the ping address of the proxy on host:port, and
 *     l(socket) answers a ping.</li>
 * <li>b(context): the push client's keep-alive side (a part of the Xiaomi push SDK, which is not
 *     rebuilt): d is the keep-alive manager; c(map) adds nothing without the push service.</li>
 * </ul>
 */
public final class p_2 {

    private static p_2 pushSide;

    public final int kind;
    public Object d;
    public Object e;
    private String host;
    private int port;

    public p_2(byte unused, int kind) {
        this.kind = kind;
    }

    /** The pinger of the proxy listening on host:port. */
    public p_2(String host, int port) {
        this.kind = 0;
        this.host = host;
        this.port = port;
    }

    public static synchronized p_2 b(Context context) {
        if (pushSide == null) {
            pushSide = new p_2((byte) 0, 1);
            pushSide.d = new PushHelper(12);
        }
        return pushSide;
    }

    /** Adds the keep-alive state to a client info update: there is none without the push service. */
    public void c(Map<String, String> info) {
    }

    /** The proxy's ping address. */
    public String h() {
        return "http://" + this.host + ":" + this.port + "/ping";
    }

    /** Answers a ping on socket. */
    public static void l(Socket socket) throws IOException {
        OutputStream out = socket.getOutputStream();
        out.write("HTTP/1.1 200 OK\n\n".getBytes(StandardCharsets.UTF_8));
        out.write("ping ok".getBytes(StandardCharsets.UTF_8));
    }
}
