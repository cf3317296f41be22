/*
 * Receives each value emitted by the home view model's event flow.
 */
package com.eldetra.app.jf.newhome

/**
 * 处理 ViewModel 事件流中的事件 */
internal class AuxFlowCollector(
    private val fragment: NewHomeFragment
) {

    suspend fun handle(value: Any?) {
        throw NoWhenBranchMatchedException()
    }
}
