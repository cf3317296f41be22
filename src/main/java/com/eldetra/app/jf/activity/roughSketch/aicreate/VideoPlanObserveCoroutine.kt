/*
 * Registers a lifecycle-bound observer on the video plan list; each run call adds another
 * observer.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import app.listener2.ObserverFunctionWrapper

class VideoPlanObserveCoroutine(private val activity: AiVideoCreateActivity) {
    fun run() {
        // LiveData.observe must be called on the main thread, so the launching scope must dispatch
        // there.
        activity.viewModel.videoPlanList.observe(
            activity,
            ObserverFunctionWrapper(VideoOptionCallback(activity, 8), 8)
        )
    }
}
