/*
 * Runs HomeStateObserver while the fragment's view lifecycle is at least STARTED. It cancels the
 * observer on stop and starts a fresh one on each restart.
 */
package com.eldetra.app.jf.newhome

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * 在 Fragment 的视图 Lifecycle 中启动协程，监听首页状态变化 */
class ViewLifecycleLauncher(
    private val fragment: NewHomeFragment
) {
    suspend fun start() {
        fragment.getViewLifecycleOwner().repeatOnLifecycle(Lifecycle.State.STARTED) {
            HomeStateObserver(fragment).observe()
        }
    }
}
