/*
 * Feeds modelImg into AiOptionCollector kind 0, which loads each non-empty image URL into the
 * activity; it suspends while collecting.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

internal suspend fun collectModelImg(activity: AOneKeyInfoActivity) {
    activity.viewModel.modelImg.collect(
        AiOptionCollector(
            activity,
            0
        )
    )
}
