/*
 * Passes a value on to the wrapped collector only when, read as an AIOptionEvent, its type is 1.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate.view

import com.eldetra.app.jf.bean.AIOptionEvent
import kotlinx.coroutines.flow.FlowCollector

class TypeOneFilter(val upstream: FlowCollector<Any>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if((value as AIOptionEvent).type==1){
            upstream.emit(value)
        }
    }

}
