/*
 * Feeds the view model's aiOptionMapFlow into a ModelOptionCollector. It skips emissions whose
 * list is empty and any value equal to the last one passed on.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

class ModelInfoOptionCollector(private val activity: AiModelInfoActivity) {

    suspend fun collect() {
        activity.viewModel.aiOptionMapFlow
            .filter { it.list.isNotEmpty() }
            .distinctUntilChanged { old, new -> old == new }
            .collect(ModelOptionCollector(activity))
    }
}
