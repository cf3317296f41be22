package com.eldetra.app.jf.activity.roughSketch.aicreate.view

import com.eldetra.app.jf.activity.roughSketch.aicreate.AiOptionCollector
import com.eldetra.app.jf.activity.roughSketch.aicreate.MappingFlow

class GongyiOptionCollector(private val view: GongyiView, private val currentType: Int) {
    /**
     * Suspends until the option flow completes or the calling coroutine is cancelled.
     */
    suspend fun collect() {
        // Reads the flow from the given view's viewModel, so that view must be fully constructed
        // first.
        val optionFlow = MappingFlow(GongyiView.viewModelOf(view).aiOptionMapFlow,currentType,2)
        kotlinx.coroutines.flow.h.f(optionFlow, Q8.c_2(4)).collect(AiOptionCollector(view,6))
    }

}
