package com.xiaomi.push;

/**
 * App code the minifier put in this package (no Xiaomi class): the holder a camera page's video
 * player reports to when prepared; d is its camera view.
 */
public final class N_2 {

    public Object d;

    public N_2(Object cameraView) {
        this.d = cameraView;
    }
}
