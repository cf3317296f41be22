package com.eldetra.app.jf.activity.account;

import coroutinecontext.CoroutineContext;
import coroutineutil.ContextUtils;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;
import kotlinx.coroutines.CompletableJob;
import holder.LazyHolder;
import lazyinit.LazyInitializer;

/**
 * Subclasses get a coroutine scope built once in the constructor, plus a value held by
 * scope$delegate.
 */
public abstract class AsyncScopeHolder {
    public final kotlinx.coroutines.internal.ContextScope coroutineScope;
    public final LazyHolder scope$delegate;

    public AsyncScopeHolder() {
        CompletableJob job = kotlinx.coroutines.x_2.a();
        // The job created above becomes part of this context.
        CoroutineContext context = ContextUtils.combine(job, kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher);
        // Adds a job to the context when it has none
        this.coroutineScope = new kotlinx.coroutines.internal.ContextScope(context.get(Job.Key) == null ? context.plus(new JobImpl(null)) : context);
        LazyInitializer initializer = new LazyInitializer(26);
        this.scope$delegate = new LazyHolder(initializer);
    }
}
