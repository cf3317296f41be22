package com.eldetra.app.jf.activity.roughSketch.aicreate.view

import kotlinx.coroutines.flow.distinctUntilChangedBy

class AiOptionMapCollectJob(
	private val view: PaishejiaoduView,
) {
	suspend fun run() {
		val aiOptionMapFlow = view.viewModelOf().aiOptionMapFlow
		// Repeats of the same type in a row reach the collector only once.
		val distinctFlow = aiOptionMapFlow
			.toTypedDispatcher()
			.distinctUntilChangedBy { it.type }
		distinctFlow.collect(com.eldetra.app.jf.activity.roughSketch.aicreate.AiOptionCollector())
	}
}
