/*
 * Passes each RxJava item to the ApiCallback unchanged and turns any stream error into a failure
 * ApiResponse.
 */
package app.util

import callback.ApiCallback
import com.eldetra.app.jf.net.ApiResponse
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class CallbackObserver<T : Any>(val callback: ApiCallback) : Observer<T> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: T) {
        callback.invoke(t)
    }

    override fun onError(e: Throwable) {
        // The callback gets null data, code -1 and a fixed message. The exception itself is only
        // printed.
        callback.invoke(ApiResponse<Any?>(null, -1, "网络状态不佳,请稍后再试"))
        e.printStackTrace()
    }

    override fun onComplete() {}

}
