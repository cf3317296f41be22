package com.blankj.utilcode.util;

/**
 * A toast that asks for a window of the given type; the toast is shown as a platform toast.
 */
public final class WindowToast extends BaseToast {

    public WindowToast(ToastConfig config, int windowType) {
        super(config);
    }

    public WindowToast(ToastConfig config, int windowType, byte unused) {
        this(config, windowType);
    }
}
