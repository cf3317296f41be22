/*
 * Resumes AiOptionTypeFilter.emit after a suspension. invokeSuspend stores the result, sets
 * label's top bit, and calls emit again with a null value and this object. The package-private
 * fields are left for emit to read and write.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate.view;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// AiOptionTypeFilter.emit 的挂起续体
public final class SyncCollectContinuation extends ContinuationImpl {
    int label;
    Object savedObject0, savedObject1, savedObject2, savedObject3;
    int savedInt;
    Object result;
    final AiOptionTypeFilter owner;

    public SyncCollectContinuation(AiOptionTypeFilter owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
