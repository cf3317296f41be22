/*
 * Shared RxJava error consumer that only prints the throwable's stack trace.
 */
package com.eldetra.app.jf.fragment

import io.reactivex.rxjava3.functions.Consumer

/**
 * 订阅异常时打印栈。
 */
object ErrorPrintConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
