/*
 * Collects the fragment view model's modelList flow into a ModelListCollector.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

class ModelListCollectJob(private val fragment: ModelListFragment) {

    suspend fun collect() {
        fragment.getViewModel().modelList.collect(ModelListCollector(fragment))
    }
}
