/*
 * Collects modeCameraStr with ModelImgCollector kind 2; it suspends while collecting, so it needs
 * its own coroutine.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

suspend fun collectModeCamera(activity: AiModelInfoActivity) {
    activity.viewModel.modeCameraStr.collect(
        ModelImgCollector(
            activity,
            2
        )
    )
}
