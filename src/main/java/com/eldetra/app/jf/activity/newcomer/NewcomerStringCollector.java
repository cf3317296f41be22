/*
 * One shared instance serves every collection; emit finishes at once with Unit and never suspends.
 */
package com.eldetra.app.jf.activity.newcomer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/** Collects emitted strings and ignores them. */
public final class NewcomerStringCollector implements FlowCollector {
    public static final NewcomerStringCollector INSTANCE = new NewcomerStringCollector();

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
