/*
 * Wraps a downstream collector and forwards only AIOptionEvent values whose type is 9, 14 or 15,
 * dropping all others.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import com.eldetra.app.jf.bean.AIOptionEvent
import kotlinx.coroutines.flow.FlowCollector

class ModelOptionEventFilter(private val downstream: FlowCollector<AIOptionEvent>) :
    FlowCollector<AIOptionEvent> {
    override suspend fun emit(value: AIOptionEvent) {
        if (value.type == 14 || value.type == 15 || value.type == 9) {
            downstream.emit(value)
        }
    }
}
