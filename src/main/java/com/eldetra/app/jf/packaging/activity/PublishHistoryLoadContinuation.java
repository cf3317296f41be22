/*
 * Resume state for the suspending deletePublishInfo of MaterialPackagePublishHistoryActivity. It
 * has one savedValue slot, and on resume it re-enters that method with null and itself.
 */
package com.eldetra.app.jf.packaging.activity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PublishHistoryLoadContinuation extends ContinuationImpl {

    Object savedValue;
    int label;
    Object result;
    final MaterialPackagePublishHistoryActivity this$0;

    public PublishHistoryLoadContinuation(MaterialPackagePublishHistoryActivity activity, ContinuationImpl completion) {
        super(completion);
        this.this$0 = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Top bit of label set so the re-entered call can see it is resuming.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.deletePublishInfo(null, this);
    }
}
