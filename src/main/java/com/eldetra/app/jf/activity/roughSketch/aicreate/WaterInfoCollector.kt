/*
 * Suspends while collecting the activity view model's waterInfo into ActivityEventCollector mode
 * 1.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

class WaterInfoCollector(private val activity: AiImageCreateActivity) {

    suspend fun collect() {
        activity.viewModule.waterInfo.collect(ActivityEventCollector(activity, 1))
    }
}
