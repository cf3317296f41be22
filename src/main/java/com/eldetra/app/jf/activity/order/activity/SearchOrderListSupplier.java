package com.eldetra.app.jf.activity.order.activity;

import kotlin.jvm.functions.Function0;

/**
 * One supplier class serves the three click actions of the activity, picked by caseId; any id other
 * than 0 or 1 runs searchFromInput.
 */
public final class SearchOrderListSupplier implements Function0 {
    public final int caseId;
    public final SearchOrderListActivity activity;

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                this.activity.configureMenuDialog(this.activity);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.activity.finishOnClick(this.activity);
                return kotlin.Unit.INSTANCE;
            default:
                this.activity.searchFromInput(this.activity);
                return kotlin.Unit.INSTANCE;
        }
    }

    public SearchOrderListSupplier(SearchOrderListActivity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }
}
