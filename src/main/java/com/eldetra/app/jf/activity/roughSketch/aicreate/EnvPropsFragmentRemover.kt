package com.eldetra.app.jf.activity.roughSketch.aicreate

/**
 * An empty list makes the collector show the prompt card again.
 */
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
