/*
 * Publishes the chosen env props to envPropsSelected, then removes this fragment from its activity
 * in a committed transaction. Removal only starts after emit returns, and with no activity nothing
 * is removed. The launch wrapper runs this in the fragment's lifecycle scope.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import androidx.lifecycle.lifecycleScope
import com.eldetra.app.jf.bean.AIKuanShi
import kotlinx.coroutines.launch

internal suspend fun EnvPropsFragment.updateEnvPropsSelected(data: List<AIKuanShi>) {
val selected = viewModel.envPropsSelected
selected.emit(data)
activity?.apply {
val manager = supportFragmentManager
manager?.apply {
val transaction = beginTransaction()
transaction.remove(this@updateEnvPropsSelected)
transaction.commit()
}
}
}

/** Starts updateEnvPropsSelected in the fragment's lifecycle scope (for Java callers). */
internal fun EnvPropsFragment.launchUpdateEnvPropsSelected(data: List<AIKuanShi>) = lifecycleScope.launch { updateEnvPropsSelected(data) }
