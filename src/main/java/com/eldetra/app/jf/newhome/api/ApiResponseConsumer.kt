/*
 * Bridges an RxJava subscription into a coroutine producer channel, where each call to accept
 * sends one Result and then closes the channel. Mode 0 handles an emitted ApiResponse by
 * serializing its data to JSON text. Any other mode casts the value to Throwable and sends it as a
 * failure.
 */
package com.eldetra.app.jf.newhome.api

import com.eldetra.app.jf.net.ApiResponse
import com.alibaba.fastjson.JSON
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.ProducerScope

class ApiResponseConsumer(
    @JvmField val channel: ProducerScope<Result<String>>,
    @JvmField val mode: Int,
) : Consumer<Any> {
    override fun accept(value: Any) {
        when (mode) {
            0 -> {
                val res = value as ApiResponse<*>
                var data = ""
                if (res.data != null) {
                    data = JSON.toJSONString(res.data)
                }
                // A null data field leaves data empty, so that response is sent as a failure that
                // carries the response's msg.
                if (data.isNotEmpty()) {
                    (channel as SendChannel<Result<String>>).trySend(Result.success(data))
                } else {
                    val error = Result.failure<String>(Exception("数据为空: ${res.msg}"))
                    (channel as SendChannel<Result<String>>).trySend(error)
                }
                (channel as SendChannel<Result<String>>).close(null)
            }
            else -> {
                val error = Result.failure<String>(value as Throwable)
                val producer = channel as SendChannel<Result<String>>
                producer.trySend(error)
                producer.close(null)
            }
        }
    }
}
