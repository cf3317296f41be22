package com.xiaomi.push;

/**
 * App code the minifier put in this package (no Xiaomi class): the listener slot of an expanding
 * attribute item; c_4 is the text range told when the item's animation completes.
 */
public final class i0_2 {

    public Object c_4;

    public i0_2(Object listener) {
        this.c_4 = listener;
    }
}
