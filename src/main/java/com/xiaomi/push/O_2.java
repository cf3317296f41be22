package com.xiaomi.push;

/**
 * App code the minifier put in this package (no Xiaomi class): the callback of several pages,
 * told apart by kind; c is the page (or view holder) it works for.
 */
public final class O_2 {

    public final int kind;
    public Object c;

    public O_2(Object target, int kind) {
        this.kind = kind;
        this.c = target;
    }
}
