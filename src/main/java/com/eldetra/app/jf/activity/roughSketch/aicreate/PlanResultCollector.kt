/*
 * Suspends while collecting the activity view model's mianliaoPlanResult into
 * ActivityEventCollector mode 2.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

class PlanResultCollector(private val activity: AiImageCreateActivity) {

    suspend fun collect() {
        activity.viewModule.mianliaoPlanResult.collect(ActivityEventCollector(activity, 2))
    }
}
