/*
 * Kotlin no-argument callback that opens the recharge fragment's date picker and returns Unit.
 */
package com.eldetra.app.jf.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RechargeFragmentCallback implements Function0 {
    public final int mode;
    public final RechargeFragment fragment;

    public RechargeFragmentCallback(RechargeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    /**
     * Both modes make the same call; returning Unit.INSTANCE satisfies Function0 for a Kotlin
     * caller expecting Unit.
     */
    @Override                         public final Object invoke() {
        switch (mode) {
            case 0:
                fragment.showDatePicker();
                break;
            default:
                fragment.showDatePicker();
        }
        return Unit.INSTANCE;
    }
}
