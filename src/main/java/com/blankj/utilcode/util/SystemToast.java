package com.blankj.utilcode.util;

/**
 * A toast shown through the system toast queue.
 */
public final class SystemToast extends BaseToast {

    public SystemToast(ToastConfig config) {
        super(config);
    }
}
