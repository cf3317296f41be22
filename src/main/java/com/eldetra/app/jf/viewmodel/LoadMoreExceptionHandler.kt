/*
 * Catches uncaught coroutine exceptions, prints the stack trace, then sets the view model's
 * finishLoadMore to true.
 */
package com.eldetra.app.jf.viewmodel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class LoadMoreExceptionHandler(key: CoroutineExceptionHandler.Key, private val viewModel: ShoppingCartViewModule) :
    AbstractCoroutineContextElement(key),CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        // Set on failure too, so whatever observes finishLoadMore learns that the load ended.
        viewModel.finishLoadMore.postValue(true)
    }
}
