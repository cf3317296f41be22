package com.xiaomi.push;

/**
 * App code the minifier put in this package (no Xiaomi class): the listener of several pages,
 * told apart by kind; c is the page (or view) it works for, b a second value when given.
 */
public final class a1_2 {

    public final int kind;
    public Object b;
    public Object c;

    public a1_2(Object target, int kind) {
        this.kind = kind;
        this.c = target;
    }

    public a1_2(Object target, Object second, int kind) {
        this.kind = kind;
        this.b = second;
        this.c = target;
    }
}
