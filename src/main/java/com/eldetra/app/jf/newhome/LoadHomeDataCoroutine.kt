package com.eldetra.app.jf.newhome

import app.util.CommonUtils

internal suspend fun LoadHomeDataCoroutine(viewModel: NewHomeViewModel) {
    try {
        viewModel.requestHotWords()

        // Fetch floor configuration
        val dataChanged = viewModel.requestIndexFloor()

        // Load like products only when the floor request returns true and the user is logged in
        if (dataChanged && viewModel.isLoggedIn()) {
            viewModel.requestLikeProducts()
        } else if (!viewModel.isLoggedIn()) {
            // Not logged in: clear the like product list
            viewModel.mutableState.value = viewModel.mutableState.value.copy(
                hasMoreLike = false,
                floorTitleImages = emptyList()
            )
        }

        viewModel.mutableState.value = viewModel.mutableState.value.copy(isLoading = false)
    } catch (e: Exception) {
        CommonUtils.logErrorArgs("NewHomeViewModel", "loadHomeData error: ${e.message}")
        viewModel.mutableState.value = viewModel.mutableState.value.copy(
            isLoading = false,
            isError = true,
            errorMessage = e.message ?: ""
        )
    }
}
