/*
 * Wraps an upstream flow so that each collection goes through a filter collector chosen by mode.
 * Mode 0 uses OptionTypeFilterCollector, 1 uses OptionTypeFilter, and any other value uses
 * EventTypeFilter. The wrapper receives the downstream collector and index. A new wrapper is built
 * on every collect call, so separate collections share no wrapper state.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate;

import com.eldetra.app.jf.activity.roughSketch.aicreate.view.EventTypeFilter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

// 按 mode 用不同的 collector 包装上游 flow
public final class MappingFlow implements Flow {
    public final int mode;
    public final Flow upstream;
    /**
     * Passed unchanged to whichever wrapper mode selects.
     */
    public final int index;

    public MappingFlow(Flow upstream, int index, int mode) {
        this.mode = mode;
        this.upstream = upstream;
        this.index = index;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation completion) {
        switch (mode) {
            case 0: {
                OptionTypeFilterCollector inner = new OptionTypeFilterCollector(collector, index);
                Object obj = upstream.collect(inner, completion);
                // COROUTINE_SUSPENDED is passed through so the caller suspends; any other upstream
                // result is replaced by Unit.
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            case 1: {
                OptionTypeFilter inner = new OptionTypeFilter(collector, index);
                Object obj = upstream.collect(inner, completion);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            default: {
                EventTypeFilter inner = new EventTypeFilter(collector, index);
                Object obj = upstream.collect(inner, completion);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
        }
    }
}
