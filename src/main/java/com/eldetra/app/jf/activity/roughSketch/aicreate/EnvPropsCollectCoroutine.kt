/*
 * Collects the view model's envPropsSelected flow, casting each value to List<AIKuanShi> for one
 * EnvPropsFlowCollector bound to envPropsAdapter.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import com.eldetra.app.jf.bean.AIKuanShi

internal suspend fun AiMianLiaoInfoActivity.collectEnvProps(
envPropsAdapter: AiMianLiaoInfoActivity.EnvPropsSelectedAdapter,
) {
val flow = viewModel.envPropsSelected
val coll = EnvPropsFlowCollector(this, envPropsAdapter)
flow.collect { coll.emit(it as List<AIKuanShi>) }
}
