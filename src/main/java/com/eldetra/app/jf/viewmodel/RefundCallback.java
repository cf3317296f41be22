/*
 * Serves as thirteen different RefundModule response callbacks from one class. Each instance pairs
 * a RefundModule with a fixed caseIndex. invoke casts its argument to ApiResponse, passes it with
 * the module to the static handler that index selects, and returns Unit.
 */
package com.eldetra.app.jf.viewmodel;

import com.eldetra.app.jf.net.ApiResponse;

public final class RefundCallback implements kotlin.jvm.functions.Function1 {
    public final int caseIndex;
    public final RefundModule module;

    public RefundCallback(RefundModule refundModule, int caseIndex) {
        this.caseIndex = caseIndex;
        this.module = refundModule;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object object) {
        // Each index maps to exactly one handler by exact value. Renumbering a case changes the
        // handler for every instance already built with that number, so a new handler needs a new
        // number.
        switch (this.caseIndex) {
            case 0:
                RefundModule.handleComplainSubject(this.module, (ApiResponse) object); return kotlin.Unit.INSTANCE;
            case 1:
                RefundModule.handlePostComplain(this.module, (ApiResponse) object); return kotlin.Unit.INSTANCE;
            case 2:
                RefundModule.handleKefuList(this.module, (ApiResponse) object); return kotlin.Unit.INSTANCE;
            case 3:
                RefundModule.handleOrderInfo(this.module, (ApiResponse) object); return kotlin.Unit.INSTANCE;
            case 4:
                RefundModule.handleRefundDetail(this.module, (ApiResponse) object); return kotlin.Unit.INSTANCE;
            case 5:
                RefundModule.handleCancelUserCenterComplain(this.module, (ApiResponse) object); return kotlin.Unit.INSTANCE;
            case 6:
                RefundModule.handleCancelOrderComplain(this.module, (ApiResponse) object); return kotlin.Unit.INSTANCE;
            case 7:
                RefundModule.handleUserComplainDetail(this.module, (ApiResponse) object); return kotlin.Unit.INSTANCE;
            case 8:
                // Index 8 goes to handleRefundGoodsResult, which is a different handler from
                // handleRefundGoods in the default branch.
                RefundModule.handleRefundGoodsResult(this.module, (ApiResponse) object); return kotlin.Unit.INSTANCE;
            case 9:
                RefundModule.handleRefundReasons(this.module, (ApiResponse) object); return kotlin.Unit.INSTANCE;
            case 10:
                RefundModule.handleUserComplaintHistory(this.module, (ApiResponse) object); return kotlin.Unit.INSTANCE;
            case 11:
                RefundModule.handleOrderComplainDetail(this.module, (ApiResponse) object); return kotlin.Unit.INSTANCE;
            // Reached by 12 and by every value outside 0 to 11, negatives included.
            default:
                RefundModule.handleRefundGoods(this.module, (ApiResponse) object); return kotlin.Unit.INSTANCE;
        }
    }
}
