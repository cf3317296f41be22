/*
 * Resume state for the suspending loadAssociativeWords of JYMaterialPackagingSearchActivity. It
 * has three extra savedValue slots, and on resume it re-enters that method with null and itself.
 */
package com.eldetra.app.jf.packaging.activity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PackagingSearchLoadContinuation extends ContinuationImpl {
    Object savedValue;
    Object savedValue1;
    Object savedValue2;
    int label;
    Object result;
    final JYMaterialPackagingSearchActivity this$0;

    public PackagingSearchLoadContinuation(JYMaterialPackagingSearchActivity activity, ContinuationImpl completion) {
        super(completion);
        this.this$0 = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Top bit of label set so the re-entered call can see it is resuming.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadAssociativeWords(null, this);
    }
}
