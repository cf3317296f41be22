/*
 * Collects every home UI state and hands it to a new HomeDataLoadContinuation, cancelling a
 * still-running one when a newer state arrives.
 */
package com.eldetra.app.jf.newhome

import kotlinx.coroutines.flow.collectLatest

/**
 * 收集首页 UI 状态 */
class HomeStateLauncher(
    private val fragment: NewHomeFragment
) {
    suspend fun start() {
        val homeViewModel = fragment.viewModel
        homeViewModel.state.collectLatest { HomeDataLoadContinuation(fragment)(it) }
    }
}
