/*
 * Continuation state for the suspending loadNews call: when resumed, it stores the result, sets
 * the sign bit of label and calls loadNews again with itself.
 */
package com.eldetra.app.jf.fragment;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ToutiaoItemContinuation extends ContinuationImpl {
    int label;
    Object result;
    final JYToutiaoItemFragment this$0;

    public ToutiaoItemContinuation(JYToutiaoItemFragment fragment, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this as a resumption, so loadNews continues from its saved
        // label instead of starting a new call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadNews(this);
    }
}
