/*
 * Forwards to downstream only values whose AIOptionEvent type equals type; any value not an
 * AIOptionEvent throws ClassCastException.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import com.eldetra.app.jf.bean.AIOptionEvent
import kotlinx.coroutines.flow.FlowCollector

class OptionTypeFilter(private val downstream: FlowCollector<Any>, private val type: Int) : FlowCollector<Any> {
    public override suspend fun emit(value: Any) {
        if ((value as AIOptionEvent).type == type) downstream.emit(value)
    }
}
