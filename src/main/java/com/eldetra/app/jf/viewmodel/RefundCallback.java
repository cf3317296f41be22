package com.eldetra.app.jf.viewmodel;

import com.eldetra.app.jf.net.ApiResponse;

/**
 * Each caseIndex from 0 to 11 selects one RefundModule handler. Any value above 11 falls through
 * to handleRefundGoods.
 */
public final class RefundCallback implements kotlin.jvm.functions.Function1 {
    public final int caseIndex;
    public final RefundModule module;

    public RefundCallback(RefundModule refundModule, int caseIndex) {
        this.caseIndex = caseIndex;
        this.module = refundModule;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object object) {
        switch (this.caseIndex) {
            case 0:
                return RefundModule.handleComplainSubject(this.module, (ApiResponse) object);
            case 1:
                return RefundModule.handlePostComplain(this.module, (ApiResponse) object);
            case 2:
                return RefundModule.handleKefuList(this.module, (ApiResponse) object);
            case 3:
                return RefundModule.handleOrderInfo(this.module, (ApiResponse) object);
            case 4:
                return RefundModule.handleRefundDetail(this.module, (ApiResponse) object);
            case 5:
                return RefundModule.handleCancelUserCenterComplain(this.module, (ApiResponse) object);
            case 6:
                return RefundModule.handleCancelOrderComplain(this.module, (ApiResponse) object);
            case 7:
                return RefundModule.handleUserComplainDetail(this.module, (ApiResponse) object);
            case 8:
                return RefundModule.handleRefundGoodsResult(this.module, (ApiResponse) object);
            case 9:
                return RefundModule.handleRefundReasons(this.module, (ApiResponse) object);
            case 10:
                return RefundModule.handleUserComplaintHistory(this.module, (ApiResponse) object);
            case 11:
                return RefundModule.handleOrderComplainDetail(this.module, (ApiResponse) object);
            default:
                return RefundModule.handleRefundGoods(this.module, (ApiResponse) object);
        }
    }
}
