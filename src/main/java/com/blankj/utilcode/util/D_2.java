package com.blankj.utilcode.util;

/**
 * A toast shown through the system toast queue.
 */
public final class D_2 extends A_2 {

    public D_2(E_2 config) {
        super(config);
    }
}
