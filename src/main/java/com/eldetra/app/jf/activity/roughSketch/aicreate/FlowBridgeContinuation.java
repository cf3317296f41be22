package com.eldetra.app.jf.activity.roughSketch.aicreate;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowBridgeContinuation extends ContinuationImpl {
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final ModelOptionEventFilter outer;

    public FlowBridgeContinuation(ModelOptionEventFilter modelOptionEventFilter, ContinuationImpl completion) {
        super(completion);
        this.outer = modelOptionEventFilter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Resumes ModelOptionEventFilter.emit. The sign bit set on label marks this as a resumption
        // rather than a fresh call.
        return this.outer.emit(null, this);
    }
}
