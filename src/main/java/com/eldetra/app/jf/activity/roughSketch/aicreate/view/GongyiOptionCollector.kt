/*
 * Builds a MappingFlow over the view model's aiOptionMapFlow with currentType and 2. It drops
 * events whose type repeats the one before and sends the rest to an AiOptionCollector for the view
 * with 6, suspending for as long as that collection runs.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate.view

import com.eldetra.app.jf.activity.roughSketch.aicreate.AiOptionCollector
import com.eldetra.app.jf.activity.roughSketch.aicreate.MappingFlow
import com.eldetra.app.jf.bean.AIOptionEvent
import kotlinx.coroutines.flow.distinctUntilChangedBy

class GongyiOptionCollector(private val view: GongyiView, private val currentType: Int) {
    suspend fun collect() {
        val optionFlow = MappingFlow(GongyiView.viewModelOf(view).aiOptionMapFlow,currentType,2)
        optionFlow.distinctUntilChangedBy { (it as AIOptionEvent).type }.collect(AiOptionCollector(view,6))
    }

}
