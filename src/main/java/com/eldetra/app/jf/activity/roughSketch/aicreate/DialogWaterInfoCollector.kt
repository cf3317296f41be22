/*
 * Suspends while collecting the dialog view model's waterInfo into AiOptionCollector mode 3.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

class DialogWaterInfoCollector(private val dialog: AiWaterDialog) {

    suspend fun collect() {
        dialog.viewModel.waterInfo.collect(AiOptionCollector(dialog, 3))
    }
}
