package com.eldetra.app.jf.activity.roughSketch.aicreate

/**
 * Each emitted list replaces the filter popup's entries (AiListCollector kind 0).
 */
suspend fun AiMianliaoListActivity.collectMianliaoStores() {
    this.viewModel.mianliaoStoreList.collect(AiListCollector(this, 0))
}
