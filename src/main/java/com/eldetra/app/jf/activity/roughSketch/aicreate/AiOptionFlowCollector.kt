package com.eldetra.app.jf.activity.roughSketch.aicreate

import app.coroutines.OptionFlowOperator
import com.xiaomi.push.p2_2

class AiOptionFlowCollector(private val fragment: EnvPropsFragment) {
    /**
     * Suspends while collecting, until the flow completes or the calling coroutine is cancelled.
     */
    suspend operator fun invoke() {
        kotlinx.coroutines.flow.h.f(
            p2_2(fragment.getViewModel().aiOptionMapFlow, 9),
            OptionFlowOperator(3)
        ).collect(AiOptionCollector(fragment, 5))
    }
}
