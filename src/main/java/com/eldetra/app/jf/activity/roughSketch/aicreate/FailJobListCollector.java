/*
 * Flow collector that replaces the whole contents of FailJobFragment's adapter with each emitted
 * list, so the latest emission is what is shown; it does not suspend and returns Unit.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class FailJobListCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final FailJobFragment fragment;

    @Override
    public final Object emit(Object value, Continuation continuation) {
        List list = (List) value;
        this.fragment.adapter.setNewData(list);
        return Unit.INSTANCE;
    }

    public FailJobListCollector(FailJobFragment failJobFragment) {
        this.fragment = failJobFragment;
    }
}
