package com.eldetra.app.jf.activity.order.activity;

import kotlin.jvm.functions.Function0;

/**
 * One supplier class serves three lazy values of the activity, picked by caseId; any id other than
 * 0 or 1 runs initViewsLambda.
 */
public final class SearchOrderListSupplier implements Function0 {
    public final int caseId;
    public final SearchOrderListActivity activity;

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return SearchOrderListActivity.firstLazyLambda(this.activity);
            case 1:
                return SearchOrderListActivity.secondLazyLambda(this.activity);
            default:
                return SearchOrderListActivity.initViewsLambda(this.activity);
        }
    }

    public SearchOrderListSupplier(SearchOrderListActivity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }
}
