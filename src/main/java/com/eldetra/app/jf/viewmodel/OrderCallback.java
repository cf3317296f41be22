/*
 * Forwards an ApiResponse to one of six static OrderModule result handlers, chosen by the
 * caseIndex fixed at construction. Unlike the Unit-returning callbacks, invoke returns whatever
 * the chosen handler returns.
 */
package com.eldetra.app.jf.viewmodel;

import com.eldetra.app.jf.net.ApiResponse;

public final class OrderCallback implements kotlin.jvm.functions.Function1 {
    public final int caseIndex;
    public final OrderModule module;

    public OrderCallback(OrderModule orderModule, int caseIndex) {
        this.caseIndex = caseIndex;
        this.module = orderModule;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object object) {
        // 0 to 4 map to checkExpressPrice, setOrderCreateResult, countOrderNetError,
        // notifyOrderListFinish and setBypCreateResult in that order. Any other value falls to
        // setBypDepositResult.
        switch (this.caseIndex) {
            case 0:
                return OrderModule.checkExpressPrice(this.module, (ApiResponse) object);
            case 1:
                return OrderModule.setOrderCreateResult(this.module, (ApiResponse) object);
            case 2:
                return OrderModule.countOrderNetError(this.module, (ApiResponse) object);
            case 3:
                return OrderModule.notifyOrderListFinish(this.module, (ApiResponse) object);
            case 4:
                return OrderModule.setBypCreateResult(this.module, (ApiResponse) object);
            default:
                return OrderModule.setBypDepositResult(this.module, (ApiResponse) object);
        }
    }
}
