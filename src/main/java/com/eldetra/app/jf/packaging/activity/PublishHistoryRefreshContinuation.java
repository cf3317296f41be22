/*
 * Resume state for the suspending loadPublishHistory of MaterialPackagePublishHistoryActivity.
 * invokeSuspend stores the result and re-enters that method with this continuation.
 */
package com.eldetra.app.jf.packaging.activity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PublishHistoryRefreshContinuation extends ContinuationImpl {
    int label;
    Object result;
    final MaterialPackagePublishHistoryActivity this$0;

    public PublishHistoryRefreshContinuation(MaterialPackagePublishHistoryActivity this$0, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Top bit of label set so the re-entered call can see it is resuming.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadPublishHistory(this);
    }
}
