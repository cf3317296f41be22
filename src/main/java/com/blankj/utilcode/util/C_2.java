package com.blankj.utilcode.util;

/**
 * A toast that asks for a window of the given type; the toast is shown as a platform toast.
 */
public final class C_2 extends A_2 {

    public C_2(E_2 config, int windowType) {
        super(config);
    }

    public C_2(E_2 config, int windowType, byte unused) {
        this(config, windowType);
    }
}
