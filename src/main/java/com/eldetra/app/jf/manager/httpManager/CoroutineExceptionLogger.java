/*
 * Coroutine exception handler that prints the stack trace of each exception it is handed to
 * standard error and then returns. The coroutine library looks a handler up under
 * CoroutineExceptionHandler.Key, so pass that key to the constructor for this element to be found.
 */
package com.eldetra.app.jf.manager.httpManager;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineExceptionLogger extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public CoroutineExceptionLogger(CoroutineContext.Key<?> key) {
        super(key);
    }

    /**
     * 处理错误
     *
     * @param context   上下文
     * @param exception 跑出来的错误
     */
    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        exception.printStackTrace();
    }
}
