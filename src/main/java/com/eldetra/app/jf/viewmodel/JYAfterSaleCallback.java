/*
 * Lets one class stand in for four JYAfterSaleViewModel callbacks. Each instance keeps the view
 * model and a fixed caseIndex, and invoke forwards the argument, cast to ApiResponse, to the
 * matching static handler before returning Unit.
 */
package com.eldetra.app.jf.viewmodel;

import com.eldetra.app.jf.net.ApiResponse;

public final class JYAfterSaleCallback implements kotlin.jvm.functions.Function1 {
    public final int caseIndex;
    public final JYAfterSaleViewModel model;

    public JYAfterSaleCallback(JYAfterSaleViewModel jYAfterSaleViewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.model = jYAfterSaleViewModel;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object object) {
        // 0 and 1 pick the refund success and failure handlers and 2 picks the complain success
        // handler. Any other value picks the complain failure handler.
        switch (this.caseIndex) {
            case 0:
                JYAfterSaleViewModel.onRefundSuccess(this.model, (ApiResponse) object);
                return kotlin.Unit.INSTANCE;
            case 1:
                JYAfterSaleViewModel.onRefundFailure(this.model, (ApiResponse) object);
                return kotlin.Unit.INSTANCE;
            case 2:
                JYAfterSaleViewModel.onComplainSuccess(this.model, (ApiResponse) object);
                return kotlin.Unit.INSTANCE;
            default:
                JYAfterSaleViewModel.onComplainFailure(this.model, (ApiResponse) object);
                return kotlin.Unit.INSTANCE;
        }
    }
}
