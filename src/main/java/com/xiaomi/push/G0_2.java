package com.xiaomi.push;

/**
 * App code the minifier put in this package (no Xiaomi class): a holder for several small jobs,
 * told apart by kind. c is the page or value it works for (the goods detail fragment of the
 * bottom popup, the context of the app-wide holder d, a bound service's interface), b a root
 * when it holds a view slot (c then is the list).
 */
public final class G0_2 {

    /** The app-wide holder, made once. */
    public static volatile G0_2 d;

    public final int kind;
    public Object b;
    public Object c;

    public G0_2(int kind) {
        this.kind = kind;
    }

    public G0_2(Object target, int kind) {
        this.kind = kind;
        this.c = target;
    }

    /** A root (b) and its list (c). */
    public G0_2(Object root, Object list) {
        this.kind = 0;
        this.b = root;
        this.c = list;
    }
}
