/*
 * Collects the mianliaoCreateImg flow into an AiImageTaskCollector, suspending while the flow
 * runs.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

class ImageCreateObserver(private val activity: AiImageCreateActivity) {
    suspend fun observe() {
        activity.viewModule.mianliaoCreateImg.collect(AiImageTaskCollector(activity))
    }
}
