/*
 * Forwards only option events of the matching type to upstream; any value that is not an
 * AIOptionEvent throws ClassCastException.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import com.eldetra.app.jf.bean.AIOptionEvent
import kotlinx.coroutines.flow.FlowCollector

class OptionTypeFilterCollector(val upstream: FlowCollector<Any?>, val type: Int) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if ((value as AIOptionEvent).type == type) {
            upstream.emit(value)
        }
    }
}
