/*
 * Acts as the coroutine continuation for FloatAdvUpdater.update. The I$0 and L$ fields are slots
 * that keep saved values between suspension points, and invokeSuspend stores the resumed value in
 * result and calls update again with this object.
 */
package com.eldetra.app.jf.newhome;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NewHomeLoadContinuation extends ContinuationImpl {
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final FloatAdvUpdater this$0;

    public NewHomeLoadContinuation(FloatAdvUpdater loadViewElems, ContinuationImpl frame) {
        super(frame);
        this.this$0 = loadViewElems;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing with 0x80000000 sets only the sign bit, so the lower bits of label are kept.
        this.label |= 0x80000000;
        return this$0.update(null, this);
    }
}
