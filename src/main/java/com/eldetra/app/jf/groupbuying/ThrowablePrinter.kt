package com.eldetra.app.jf.groupbuying

import io.reactivex.rxjava3.functions.Consumer

/**
 * Simple [Consumer] which prints the [Throwable]'s stack trace.
 */
class ThrowablePrinter : Consumer<Throwable> {
    /**
     * Only prints the stack trace. The error is neither rethrown nor reported elsewhere.
     */
    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
