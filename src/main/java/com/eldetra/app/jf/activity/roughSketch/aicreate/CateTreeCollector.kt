package com.eldetra.app.jf.activity.roughSketch.aicreate

/**
 * Each emitted list replaces the filter popup's entries (AiListCollector kind 1).
 */
suspend fun AiMianliaoListActivity.collectCateTrees(){
    viewModel.cateTreeList.collect(AiListCollector(this, 1))
}
