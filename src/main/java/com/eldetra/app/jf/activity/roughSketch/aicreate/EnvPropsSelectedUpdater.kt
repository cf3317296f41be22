package com.eldetra.app.jf.activity.roughSketch.aicreate

import com.eldetra.app.jf.bean.AIKuanShi

internal suspend fun EnvPropsFragment.updateEnvPropsSelected(data: List<AIKuanShi>) {
val selected = viewModel.envPropsSelected
// Non-empty data makes the collector show the list with a trailing placeholder.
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
