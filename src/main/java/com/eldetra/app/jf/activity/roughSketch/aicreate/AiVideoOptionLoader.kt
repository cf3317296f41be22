/*
 * Waits for the first option event of the given type and passes that event's first option to
 * onLoaded.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import com.eldetra.app.jf.bean.AIOptionEvent
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

class AiVideoOptionLoader(private val activity: AiVideoCreateActivity,private val onLoaded: (Any?) -> Unit,private val type: Int,
) {
    suspend fun run() {
        val value: Any?
        try {
            // first() stops collecting after one match; any exception, including the flow ending
            // without a match, returns quietly without a callback.
            value = activity.viewModel.aiOptionMapFlow.filter { it.type == type }.first()
        } catch (_: Exception) {
            return
        }
        try {
            val aiOptionEvent = value as AIOptionEvent
            // An empty list or a failed cast also skips onLoaded.
            if (aiOptionEvent.list.isNotEmpty()) {
                onLoaded(aiOptionEvent.list[0])
            }
        } catch (_: Exception) {
        }
    }
}
