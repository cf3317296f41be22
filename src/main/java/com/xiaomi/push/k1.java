package com.xiaomi.push;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * App code the minifier put in this package (no Xiaomi class): view slots a..l of several pages
 * (typed Object; callers cast to the type of their layout), and, made without arguments, the
 * state of the network watcher: source (b) and target (c) addresses and ports (f, g), its
 * handler (e, none until one is given) and its flags (i, k, l).
 */
public final class k1 {

    public Object root;
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
    public Object h;
    public Object i;
    public Object j;
    public Object k;
    public Object l;

    /** The network watcher's state. */
    public k1() {
        this.b = new AtomicReference<String>();
        this.c = new AtomicReference<String>();
        this.e = (Handler) null;
        this.f = new AtomicInteger();
        this.g = new AtomicInteger();
        this.i = new AtomicBoolean();
        this.k = new AtomicBoolean();
        this.l = new AtomicBoolean();
    }

    /** Twelve slots, the first the root. */
    public k1(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h,
              Object i, Object j, Object k, Object l) {
        this.root = a;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
    }

    /** A root and twelve slots. */
    public k1(Object root, Object a, Object b, Object c, Object d, Object e, Object f, Object g,
              Object h, Object i, Object j, Object k, Object l) {
        this(a, b, c, d, e, f, g, h, i, j, k, l);
        this.root = root;
    }
}
