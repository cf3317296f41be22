/*
 * Resume state for the suspending loadHotWordsAndAdv of JYMaterialPackagingSearchActivity.
 * invokeSuspend stores the result and re-enters that method with this continuation.
 */
package com.eldetra.app.jf.packaging.activity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PackagingSearchRefreshContinuation extends ContinuationImpl {

    int label;
    Object result;
    final JYMaterialPackagingSearchActivity this$0;

    public PackagingSearchRefreshContinuation(JYMaterialPackagingSearchActivity $this, ContinuationImpl completion) {
        super(completion);
        this.this$0 = $this;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Top bit of label set so the re-entered call can see it is resuming.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadHotWordsAndAdv(this);
    }
}
