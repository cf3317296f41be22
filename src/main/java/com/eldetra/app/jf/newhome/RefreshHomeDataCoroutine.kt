package com.eldetra.app.jf.newhome

/**
 * Refresh home data (only like products).
 */
internal suspend fun RefreshHomeDataCoroutine(viewModel: NewHomeViewModel) {
    try {
        viewModel.requestLikeProducts()
    } catch (e: Exception) {
        // errors are ignored
    }
    viewModel.mutableState.value = viewModel.mutableState.value.copy(isLoadingMore = false)
}
