/*
 * Resume state for the suspending loadServiceInfo of JYMaterialPackageSearchResultActivity.
 * invokeSuspend stores the result and re-enters that method with this continuation.
 */
package com.eldetra.app.jf.packaging.activity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SearchResultLoadContinuation extends ContinuationImpl {

    int label;
    Object result;
    final JYMaterialPackageSearchResultActivity this$0;

    public SearchResultLoadContinuation(JYMaterialPackageSearchResultActivity activity, ContinuationImpl completion) {
        super(completion);
        this.this$0 = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Top bit of label set so the re-entered call can see it is resuming.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadServiceInfo(this);
    }
}
