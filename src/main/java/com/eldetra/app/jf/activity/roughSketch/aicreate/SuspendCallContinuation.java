package com.eldetra.app.jf.activity.roughSketch.aicreate;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallContinuation extends ContinuationImpl {
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final AiOptionEventFilter outer;

    public SuspendCallContinuation(AiOptionEventFilter aiOptionEventFilter, ContinuationImpl completion) {
        super(completion);
        this.outer = aiOptionEventFilter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Resumes AiOptionEventFilter.emit. The sign bit set on label marks this as a
        // resumption rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.outer.emit(null, this);
    }
}
