/*
 * Forwards each viewModule.noPoint emission to ActivityEventCollector(activity, 0) while suspended
 * in collect.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

class NoPointCollector(val activity: AiImageCreateActivity) {
    suspend fun collect() {
        activity.viewModule.noPoint
            .collect(ActivityEventCollector(activity, 0))
    }
}
