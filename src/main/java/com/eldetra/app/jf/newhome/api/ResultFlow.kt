package com.eldetra.app.jf.newhome.api

import com.eldetra.app.jf.net.ApiResponse
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

/**
 * The response of an API call as a flow of one Result: its data as JSON text, or the failure.
 */
fun toResultFlow(observable: Observable<out ApiResponse<*>>): Flow<Result<String>> = channelFlow {
    @Suppress("UNCHECKED_CAST")
    ObservableToChannelCoroutine(observable as Observable<ApiResponse<Any>>).run(this)
}
