package com.eldetra.app.jf.newhome

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class HomeRefreshListener(
    private val fragment: NewHomeFragment
) : G7.e_2, G7.d_2 {
    override fun onLoadMore(refreshLayout: E7.d_2) {
        val viewModel = fragment.viewModel
        val mutableState = viewModel.mutableState
        val state = mutableState.value
        // Skip when logged out, a load is already running, or no pages remain.
        if (!NewHomeViewModel.isLoggedIn() || state.isLoadingMore || !state.hasMoreLike) return
        // Set before launching so a second scroll event cannot start a duplicate page load.
        mutableState.value = state.copy(isLoadingMore = true)
        viewModel.viewModelScope.launch {
            viewModel.loadMoreLike()
        }
    }

    override fun onRefresh(refreshLayout: E7.d_2) {
        fragment.viewModel.refresh()
    }
}
