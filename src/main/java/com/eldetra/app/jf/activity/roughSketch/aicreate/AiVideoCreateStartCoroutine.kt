/*
 * Starts two independent coroutines in the caller's scope: the model image collector and the video
 * plan observer.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AiVideoCreateStartCoroutine(private val activity: AiVideoCreateActivity) {
    fun run(scope: CoroutineScope) {
        scope.launch(block = VideoModelImgCollector(activity))
        scope.launch { VideoPlanObserveCoroutine(activity).run() }
    }
}
