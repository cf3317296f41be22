package com.xiaomi.push;

import android.os.Handler;
import android.os.Looper;

/**
 * App code the minifier put in this package (no Xiaomi class): the main-thread handler of the
 * search pages' delayed runner (x3_2).
 */
public final class i_2 extends Handler {

    public i_2() {
        super(Looper.getMainLooper());
    }
}
