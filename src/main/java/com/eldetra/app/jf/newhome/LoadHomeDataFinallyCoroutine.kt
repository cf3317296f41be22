package com.eldetra.app.jf.newhome

internal suspend fun LoadHomeDataFinallyCoroutine(viewModel: NewHomeViewModel) {
    try {
        // Same loading steps as LoadHomeDataCoroutine, ending with the refreshing flag reset
        viewModel.requestHotWords()
        val dataChanged = viewModel.requestIndexFloor()
        if (dataChanged && viewModel.isLoggedIn()) {
            viewModel.requestLikeProducts()
        } else if (!viewModel.isLoggedIn()) {
            viewModel.mutableState.value = viewModel.mutableState.value.copy(
                hasMoreLike = false,
                floorTitleImages = emptyList()
            )
        }
    } catch (e: Exception) {
        // errors are ignored
    } finally {
        // Reset isRefreshing whether or not loading succeeded
        viewModel.mutableState.value = viewModel.mutableState.value.copy(isRefreshing = false)
    }
}
