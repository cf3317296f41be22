/*
 * Collects the mianliaoCreateImgPrepare flow into an ImageAddCollector, suspending while the flow
 * runs.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

class ImagePrepareObserver(private val activity: AiImageCreateActivity) {
    suspend fun observe() {
        activity.viewModule.mianliaoCreateImgPrepare.collect(ImageAddCollector(activity))
    }
}
