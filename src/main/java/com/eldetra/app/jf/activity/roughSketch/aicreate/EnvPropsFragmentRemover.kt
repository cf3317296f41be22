/*
 * Clears the env prop selection by emitting an empty list, then removes this fragment from its
 * activity. With no activity, only the emit happens. The launch wrapper runs this in the
 * fragment's lifecycle scope.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal suspend fun EnvPropsFragment.removeAfterSelected() {
val selected = viewModel.envPropsSelected
selected.emit(emptyList<Any>())
activity?.apply {
val manager = supportFragmentManager
manager?.apply {
val transaction = beginTransaction()
transaction.remove(this@removeAfterSelected)
transaction.commit()
}
}
}

/** Starts removeAfterSelected in the fragment's lifecycle scope (for Java callers). */
internal fun EnvPropsFragment.launchRemoveAfterSelected() = lifecycleScope.launch { removeAfterSelected() }
