/*
 * Routes an ApiResponse to one of two static result handlers and passes along an int code captured
 * at construction. caseIndex 0 targets OrderModule and any other value targets
 * ProductDistributionModule.
 */
package com.eldetra.app.jf.viewmodel;

import com.eldetra.app.jf.net.ApiResponse;

public final class ModuleCallback implements kotlin.jvm.functions.Function1 {
    public final int caseIndex;
    public final int code;
    public final BaseViewModel model;

    public ModuleCallback(int i, BaseViewModel baseViewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.code = i;
        this.model = baseViewModel;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object object) {
        int caseIndex = this.caseIndex;
        ApiResponse apiResponse = (ApiResponse) object;
        switch (caseIndex) {
            case 0:
                // The stored BaseViewModel is cast to the handler's module type, so the model
                // given at construction must match the index or this throws ClassCastException.
                OrderModule.setOrderPriceResult(this.code, (OrderModule) this.model, apiResponse); return kotlin.Unit.INSTANCE;
            default:
                ProductDistributionModule.handleDelGoodsResult(this.code, (ProductDistributionModule) this.model, apiResponse); return kotlin.Unit.INSTANCE;
        }
    }
}
