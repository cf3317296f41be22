/*
 * Collects the view model's aiOptionMapFlow for the given PaishejiaoduView, drops each event whose
 * type equals the one just before it, and hands the rest to AiOptionCollector.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate.view

import kotlinx.coroutines.flow.distinctUntilChangedBy

class AiOptionMapCollectJob(
	private val view: PaishejiaoduView,
) {
	suspend fun run() {
		val aiOptionMapFlow = PaishejiaoduView.viewModelOf(view).aiOptionMapFlow
		val distinctFlow = aiOptionMapFlow
			.distinctUntilChangedBy { it.type }
		distinctFlow.collect(com.eldetra.app.jf.activity.roughSketch.aicreate.AiOptionCollector(view, 13))
	}
}
