package com.eldetra.app.jf.activity.roughSketch.aicreate

/**
 * Loading emissions are skipped. Only Success replaces the list; other states keep it.
 */
suspend fun AiMianliaoListActivity.collectCateTrees(){
    viewModel.cateTreeList.collect {
        if (!it.isLoading){
            when (it) {
                is AiMianliaoListViewModel.ListData.Success -> {
                    adapterCateTree.submitList(it.list)
                }

                else -> {}
            }
        }
    }
}
