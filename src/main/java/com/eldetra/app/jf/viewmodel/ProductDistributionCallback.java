/*
 * Wraps a ProductDistributionModule as a one-argument function. invoke casts the argument to
 * ApiResponse, passes it with the module to a static goods-list handler, then returns Unit.
 */
package com.eldetra.app.jf.viewmodel;

import com.eldetra.app.jf.net.ApiResponse;

public final class ProductDistributionCallback implements kotlin.jvm.functions.Function1 {
    public final int caseIndex;
    public final ProductDistributionModule module;

    public ProductDistributionCallback(ProductDistributionModule productDistributionModule, int caseIndex) {
        this.caseIndex = caseIndex;
        this.module = productDistributionModule;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object object) {
        // Index 0 selects handlePhStoreGoodsList and every other value selects handleGoodsList.
        switch (this.caseIndex) {
            case 0:
                ProductDistributionModule.handlePhStoreGoodsList(this.module, (ApiResponse) object); return kotlin.Unit.INSTANCE;
            default:
                ProductDistributionModule.handleGoodsList(this.module, (ApiResponse) object); return kotlin.Unit.INSTANCE;
        }
    }
}
