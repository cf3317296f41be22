/*
 * Forwards to upstream only events whose type is 4, and every other AIOptionEvent is dropped
 * silently.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import com.eldetra.app.jf.bean.AIOptionEvent
import kotlinx.coroutines.flow.FlowCollector

class AiOptionEventFilter(val upstream: FlowCollector<AIOptionEvent>) : FlowCollector<AIOptionEvent> {
override suspend fun emit(value: AIOptionEvent) {
if (value.type == 4) {
  this.upstream.emit(value)
}
}
}
