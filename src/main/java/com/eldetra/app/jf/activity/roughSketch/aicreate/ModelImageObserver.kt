/*
 * Re-evaluates the activity's submit state each time modelImg emits.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

internal suspend fun AiZhilinInfoActivity.observeModelImage() {
    viewModel.modelImg.collect {
        updateSubmitState()
    }
}
