/*
 * Starts the flow collectors for AiImageCreateActivity. Each runs in its own child coroutine of
 * the given scope, so one suspended collector never blocks the launch of the next.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CollectorLauncher(private val activity: AiImageCreateActivity) {

    fun launch(scope: CoroutineScope) {
        scope.launch { ImageCreateObserver(activity).observe() }
        // The prepare observer starts only for these two content paths.
        if (activity.viewModule.serverPathName == "/prompt/content" || activity.viewModule.serverPathName == "/prompt/content/plan/create") {
            scope.launch { ImagePrepareObserver(activity).observe() }
        }
        scope.launch { NoPointCollector(activity).collect() }
        scope.launch { WaterInfoCollector(activity).collect() }
        scope.launch { PlanResultCollector(activity).collect() }
    }
}
