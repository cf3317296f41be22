/*
 * Collects the view model's historyPageCount flow into an AiOptionCollector built with type 1,
 * suspending while that collection runs.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

class AiHistoryPageCollector(private val activity: AiHistoryActivity) {

    suspend fun collect() {
        activity.viewModel.historyPageCount
            .collect(AiOptionCollector(activity, 1))
    }
}
