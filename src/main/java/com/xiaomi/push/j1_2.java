package com.xiaomi.push;

/**
 * App code the minifier put in this package (no Xiaomi class): holds the one network watcher
 * state (a).
 */
public final class j1_2 {

    public static final k1 a = new k1();

    private j1_2() {
    }
}
