package com.eldetra.app.jf.activity.account;

import coroutinecontext.CoroutineContext;
import coroutineutil.ContextUtils;
import kotlinx.coroutines.U_2;
import kotlinx.coroutines.Y_2;
import kotlinx.coroutines.l0_2;
import holder.LazyHolder;
import lazyinit.LazyInitializer;

/**
 * Subclasses get a coroutine scope built once in the constructor, plus a value held by
 * scope$delegate.
 */
public abstract class AsyncScopeHolder {
    public final kotlinx.coroutines.internal.c_2 coroutineScope;
    public final LazyHolder scope$delegate;

    public AsyncScopeHolder() {
        l0_2 job = kotlinx.coroutines.x_2.a();
        // The job created above becomes part of this context.
        CoroutineContext context = ContextUtils.combine(job, kotlinx.coroutines.internal.m_2.a);
        // Adds a job to the context when it has none
        this.coroutineScope = new kotlinx.coroutines.internal.c_2(context.get(U_2.b) == null ? context.plus(new Y_2(null)) : context);
        LazyInitializer initializer = new LazyInitializer(26);
        this.scope$delegate = new LazyHolder(initializer);
    }
}
