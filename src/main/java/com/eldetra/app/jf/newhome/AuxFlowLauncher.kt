/*
 * Collects the view model's event flow and passes each value to one shared AuxFlowCollector.
 */
package com.eldetra.app.jf.newhome

import kotlinx.coroutines.flow.collectLatest

/**
 * 收集 ViewModel 的事件流 */
class AuxFlowLauncher(
    private val fragment: NewHomeFragment
) {
    suspend fun start() {
        val homeViewModel = fragment.viewModel
        val collector = AuxFlowCollector(fragment)
        // collectLatest cancels a still-running handle call when a newer event arrives.
        homeViewModel.events.collectLatest { collector.handle(it) }
    }
}
