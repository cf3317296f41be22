/*
 * Turns a DistribitionModule into a one-argument function whose behavior is fixed by caseIndex at
 * construction. invoke casts its argument to ApiResponse, hands it to the chosen instance method
 * on the module and returns Unit.
 */
package com.eldetra.app.jf.viewmodel;

import com.eldetra.app.jf.net.ApiResponse;

/**
 * caseIndex 0 routes to wishDrawListResult; any other value routes to distributionFinanceResult.
 */
public final class DistributionCallback implements kotlin.jvm.functions.Function1 {
    public final int caseIndex;
    public final DistribitionModule module;

    public DistributionCallback(DistribitionModule distribitionModule, int caseIndex) {
        this.caseIndex = caseIndex;
        this.module = distribitionModule;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object object) {
        switch (this.caseIndex) {
            case 0:
                // An argument that is not an ApiResponse fails here with ClassCastException before
                // the module sees it.
                this.module.wishDrawListResult((ApiResponse) object);
                return kotlin.Unit.INSTANCE;
            default:
                this.module.distributionFinanceResult((ApiResponse) object);
                return kotlin.Unit.INSTANCE;
        }
    }
}
