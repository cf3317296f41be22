/*
 * Subscribes an Observable of ApiResponse with a mode 0 ApiResponseConsumer for items and a mode 1
 * one for errors. The first item or error therefore fills and closes the channel. run then
 * suspends in awaitClose until the channel closes, and only then disposes the subscription.
 */
package com.eldetra.app.jf.newhome.api

import com.eldetra.app.jf.net.ApiResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.ProducerScope

class ObservableToChannelCoroutine(
    private val observable: Observable<ApiResponse<Any>>,
) {
    suspend fun run(channel: ProducerScope<Result<String>>) {
        var disposable: Disposable? = null
        try {
            disposable = observable
                .subscribe(
                    ApiResponseConsumer(channel, 0),
                    ApiResponseConsumer(channel, 1)
                )
        } catch (e: Exception) {
            // If subscribe itself throws, the failure is sent and the channel is closed, so
            // awaitClose returns at once with nothing to dispose.
            val error = Result.failure<String>(e)
            val producer = channel as SendChannel<Result<String>>
            producer.trySend(error)
            producer.close(null)
        }
        // 等待通道关闭，关闭时取消订阅
        channel.awaitClose { disposable?.dispose() }
    }
}
