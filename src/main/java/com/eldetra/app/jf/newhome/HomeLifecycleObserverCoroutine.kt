/*
 * Once the fragment's view lifecycle reaches STARTED, runs the home-state and auxiliary-flow
 * launchers as two concurrent child coroutines.
 */
package com.eldetra.app.jf.newhome

import androidx.lifecycle.whenStarted
import kotlinx.coroutines.launch

internal suspend fun HomeLifecycleObserverCoroutine(fragment: NewHomeFragment) {
    fragment.viewLifecycleOwner.whenStarted {
        launch { HomeStateLauncher(fragment).start() }
        launch { AuxFlowLauncher(fragment).start() }
    }
}
