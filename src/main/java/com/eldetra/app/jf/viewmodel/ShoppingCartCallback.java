/*
 * Adapts a ShoppingCartViewModule into a one-argument function for four cart responses. invoke
 * casts the argument to ApiResponse and returns the chosen static handler's own result rather than
 * Unit.
 */
package com.eldetra.app.jf.viewmodel;

import com.eldetra.app.jf.net.ApiResponse;

public final class ShoppingCartCallback implements kotlin.jvm.functions.Function1 {
    public final int caseIndex;
    public final ShoppingCartViewModule module;

    public ShoppingCartCallback(ShoppingCartViewModule shoppingCartViewModule, int caseIndex) {
        this.caseIndex = caseIndex;
        this.module = shoppingCartViewModule;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object object) {
        // 0 is cartBackResponse, 1 is collectProduceResponse and 2 is delKunBanResponse; any other
        // value is clearInvalidListResponse. An argument of the wrong type throws
        // ClassCastException at the cast.
        switch (this.caseIndex) {
            case 0:
                return ShoppingCartViewModule.cartBackResponse(this.module, (ApiResponse) object);
            case 1:
                return ShoppingCartViewModule.collectProduceResponse(this.module, (ApiResponse) object);
            case 2:
                return ShoppingCartViewModule.delKunBanResponse(this.module, (ApiResponse) object);
            default:
                return ShoppingCartViewModule.clearInvalidListResponse(this.module, (ApiResponse) object);
        }
    }
}
