/*
 * Wraps a BalanceDetailFragment as a no-argument Kotlin function: invoking it opens the fragment's
 * date picker and returns Unit, whatever type value was given.
 */
package com.eldetra.app.jf.fragment;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class BalanceRefreshAction implements Function0 {
    public final int type;
    public final BalanceDetailFragment fragment;

    public BalanceRefreshAction(BalanceDetailFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                this.fragment.showDatePicker();
                // Unit.INSTANCE is returned because a Function0 standing for a Kotlin () -> Unit
                // lambda must yield Unit rather than null.
                return Unit.INSTANCE;
            default:
                this.fragment.showDatePicker();
                return Unit.INSTANCE;
        }
    }
}
