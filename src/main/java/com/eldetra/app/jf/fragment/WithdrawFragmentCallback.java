package com.eldetra.app.jf.fragment;

import app.core.VoidValue;
import app.function.Invokable;

public final class WithdrawFragmentCallback implements Invokable {
    public final int mode;
    public final WithdrawFragment fragment;

    public WithdrawFragmentCallback(final WithdrawFragment fragment, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                fragment.showDatePicker();
                break;
            default:
                fragment.showDatePicker();
        }
        return VoidValue.INSTANCE;
    }
}
