package com.eldetra.app.jf.activity.roughSketch.aicreate

import kotlinx.coroutines.CoroutineScope

// Collects the model image flow of the video activity
class VideoModelImgCollector(
    val activity: AiVideoCreateActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends until the flow ends or the scope is cancelled; each value goes to
        // AiOptionCollector case 2.
        activity.viewModel.modelImg.collect(
            AiOptionCollector(
                activity,
                2
            )
        )
    }
}
