/*
 * Collects modelActionStr with ModelImgCollector kind 1; it suspends while collecting, so it needs
 * its own coroutine.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

suspend fun collectModelActions(activity: AiModelInfoActivity) {
    activity.viewModel.modelActionStr.collect(
        ModelImgCollector(
            activity,
            1
        )
    )
}
