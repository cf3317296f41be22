package com.eldetra.app.jf.activity.account;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.SupervisorKt;
import holder.LazyHolder;
import app.service.ServiceFactory;

/**
 * Subclasses get a coroutine scope built once in the constructor, plus a value held by
 * scope$delegate.
 */
public abstract class AsyncScopeHolder {
    public final CoroutineScope coroutineScope;
    public final LazyHolder scope$delegate;

    public AsyncScopeHolder() {
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        // The job created above becomes part of this context.
        CoroutineContext context = job.plus(Dispatchers.getMain());
        // CoroutineScope adds a job to the context when it has none.
        this.coroutineScope = CoroutineScopeKt.CoroutineScope(context);
        ServiceFactory initializer = new ServiceFactory(26);
        this.scope$delegate = new LazyHolder(initializer);
    }

    /** The service the subclass works with, created on first use. */
    public final LazyHolder getStore() {
        return scope$delegate;
    }
}
