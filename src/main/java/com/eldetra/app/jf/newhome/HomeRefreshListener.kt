/*
 * Connects the refresh layout's pull-to-refresh and load-more gestures to the home view model.
 * Refresh always delegates to refresh(). Load-more runs only for a logged-in user when more "like"
 * items remain and no load is in flight.
 */
package com.eldetra.app.jf.newhome

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class HomeRefreshListener(
    private val fragment: NewHomeFragment
) : com.scwang.smart.refresh.layout.listener.OnRefreshListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        val viewModel = fragment.viewModel
        val mutableState = viewModel.mutableState
        val state = mutableState.value
        if (!NewHomeViewModel.isLoggedIn() || state.isLoadingMore || !state.hasMoreLike) return
        // The flag is set synchronously before launching, so a second gesture fired before
        // loadMoreLike starts returns at the guard.
        mutableState.value = state.copy(isLoadingMore = true)
        viewModel.viewModelScope.launch {
            viewModel.loadMoreLike()
        }
    }

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        fragment.viewModel.refresh()
    }
}
