package com.xiaomi.push.service;

import java.util.ArrayDeque;

import app.event.QueuedEvent;

/**
 * App code the minifier put in this package (no Xiaomi class): one class for several small jobs,
 * told apart by the constructor used and its int (kind).
 * <ul>
 * <li>Two view slots c_4 and d (typed Object; callers cast to the type of their layout), with the
 *     root, when given, as b: the web page's refresh layout and web view, the auction lists, the
 *     negotiation history, the hot activity images.</li>
 * <li>A popup holder the caller fills: c_4 its content, d its window.</li>
 * <li>An HTTP answer of the pay SDK's log upload: d its body bytes.</li>
 * <li>kind 4: the queue of events waiting for delivery; m() takes the next.</li>
 * </ul>
 */
public final class i0_2 {

    public final int kind;
    public Object b;
    public Object c_4;
    public Object d;

    private final ArrayDeque<QueuedEvent> pending = new ArrayDeque<>();

    public i0_2(int kind) {
        this.kind = kind;
    }

    /** Slots c_4 and d. */
    public i0_2(Object first, Object second, int kind, boolean unused) {
        this.kind = kind;
        this.c_4 = first;
        this.d = second;
    }

    /** A root (b) with slots c_4 and d. */
    public i0_2(Object root, Object first, Object second, int kind) {
        this.kind = kind;
        this.b = root;
        this.c_4 = first;
        this.d = second;
    }

    /** The next event waiting for delivery, or null when none waits. */
    public synchronized QueuedEvent m() {
        return pending.poll();
    }
}
