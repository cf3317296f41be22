package com.eldetra.app.jf.activity.roughSketch.aicreate

/**
 * Loading emissions are skipped. Only Success replaces the list; other states keep it.
 */
suspend fun AiMianliaoListActivity.collectMianliaoStores() {
    this.viewModel.mianliaoStoreList.collect {
        if (!it.isLoading){
            when (it) {
                is AiMianliaoListViewModel.ListData.Success -> {
                    adapterMianliaoStore.submitList(it.list)
                }

                else -> {}
            }
        }
    }
}
