/*
 * Collects the fragment view model's aiOptionMapFlow, wrapped by p2_2, drops each event whose type
 * matches the previous one, and passes the rest to AiOptionCollector.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import com.eldetra.app.jf.bean.AIOptionEvent
import com.xiaomi.push.p2_2
import kotlinx.coroutines.flow.distinctUntilChangedBy

class AiOptionFlowCollector(private val fragment: EnvPropsFragment) {
    suspend operator fun invoke() {
        p2_2(fragment.viewModel.aiOptionMapFlow, 9)
            .distinctUntilChangedBy { (it as AIOptionEvent).type }
            .collect(AiOptionCollector(fragment, 5))
    }
}
