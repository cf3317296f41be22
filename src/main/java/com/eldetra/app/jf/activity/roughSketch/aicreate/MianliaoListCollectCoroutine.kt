/*
 * Collects the view model's mianliaoList, passing every value to a new MianliaoListCollector for
 * the activity, and suspends while collecting.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

suspend fun collectMianliaoList(activity: AiMianliaoListActivity) {
    activity.viewModel.mianliaoList.collect(MianliaoListCollector(activity))
}
