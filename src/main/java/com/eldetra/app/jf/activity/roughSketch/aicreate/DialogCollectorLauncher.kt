/*
 * Starts the AiWaterDialog's water-info collector as a child coroutine of the scope passed in.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DialogCollectorLauncher(private val dialog: AiWaterDialog) {

    fun launch(scope: CoroutineScope) {
        scope.launch { DialogWaterInfoCollector(dialog).collect() }
    }
}
