/*
 * Narrows the state flow to floatAdv so the float ad is rebuilt only when that field changes.
 */
package com.eldetra.app.jf.newhome

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * 收集 HomeUiState 中 floatAdv 的变化，并交给 FloatAdvUpdater 更新浮窗
 */
internal class HomeStateObserver(private val window: NewHomeFragment) {

    suspend fun observe() {
        val transformedFlow = window.viewModel.state
            .map { it.floatAdv }
            .distinctUntilChanged()

        val collector = FloatAdvUpdater(window)
        // distinctUntilChanged compares by equals, so state updates that leave floatAdv equal are
        // skipped. collectLatest cancels an update that is still suspended when a newer ad
        // arrives.
        transformedFlow.collectLatest { collector.update(it) }
    }
}
