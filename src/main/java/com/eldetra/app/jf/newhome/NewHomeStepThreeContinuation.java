/*
 * Acts as the coroutine continuation for NewHomeViewModel.requestLikeProducts. L$0 is one saved
 * slot, and invokeSuspend records the resumed value and re-enters requestLikeProducts with this
 * object.
 */
package com.eldetra.app.jf.newhome;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NewHomeStepThreeContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final NewHomeViewModel this$0;

    public NewHomeStepThreeContinuation(NewHomeViewModel viewModel, ContinuationImpl frame) {
        super(frame);
        this.this$0 = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set; the lower bits of label are unchanged.
        this.label |= 0x80000000;
        return this.this$0.requestLikeProducts(this);
    }
}
