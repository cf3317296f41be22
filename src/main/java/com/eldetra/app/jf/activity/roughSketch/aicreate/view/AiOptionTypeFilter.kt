/*
 * Passes only events whose type is 6 on to the wrapped collector and silently drops every other
 * event.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate.view

import com.eldetra.app.jf.bean.AIOptionEvent
import kotlinx.coroutines.flow.FlowCollector

internal class AiOptionTypeFilter(
	private val upstream: FlowCollector<AIOptionEvent>,
) : FlowCollector<AIOptionEvent> {
	override suspend fun emit(value: AIOptionEvent) {
		if (value.type == 6) {
			upstream.emit(value)
		}
	}
}
