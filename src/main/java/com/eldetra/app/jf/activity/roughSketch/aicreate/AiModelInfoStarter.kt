package com.eldetra.app.jf.activity.roughSketch.aicreate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AiModelInfoStarter(private val activity: AiModelInfoActivity) {

    /**
     * collect suspends until its flow completes, so each collector needs its own coroutine or the
     * later ones would never start.
     */
    fun start(scope: CoroutineScope) {
        scope.launch { AiModelImgCollectCoroutine(activity).collect() }
        scope.launch { ModelActionCollector(activity).collect() }
        scope.launch { ModeCameraCollector(activity).collect() }
        scope.launch {
            ModelInfoOptionCollector(activity).collect()
        }
    }
}
