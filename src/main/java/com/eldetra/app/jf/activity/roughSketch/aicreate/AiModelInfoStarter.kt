/*
 * Launches four independent coroutines in the given scope: collectModelImg, collectModelActions,
 * collectModeCamera and ModelInfoOptionCollector. They run concurrently and are cancelled with the
 * scope.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AiModelInfoStarter(private val activity: AiModelInfoActivity) {

    fun start(scope: CoroutineScope) {
        scope.launch { activity.collectModelImg() }
        scope.launch { collectModelActions(activity) }
        scope.launch { collectModeCamera(activity) }
        scope.launch {
            ModelInfoOptionCollector(activity).collect()
        }
    }
}
