/*
 * Passes a value on to the wrapped collector only when, read as an AIOptionEvent, its type equals
 * eventType.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate.view

import com.eldetra.app.jf.bean.AIOptionEvent
import kotlinx.coroutines.flow.FlowCollector

class EventTypeFilter(val upstream: FlowCollector<Any>, val eventType: Int) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if((value as AIOptionEvent).type == eventType){
            upstream.emit(value)
        }
    }

}
