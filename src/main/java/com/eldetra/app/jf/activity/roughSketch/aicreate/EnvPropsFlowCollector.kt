/*
 * Shows selected env props. A non-empty value hides the prompt card, then replaces the adapter
 * items with the value followed by the addItem tile and redraws everything. An empty value
 * restores the prompt card and hides the list, leaving the adapter items untouched.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.view.View
import com.eldetra.app.jf.bean.AIKuanShi
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.flow.FlowCollector

class EnvPropsFlowCollector(
val activity: AiMianLiaoInfoActivity,
val adapter: AiMianLiaoInfoActivity.EnvPropsSelectedAdapter,
) : FlowCollector<List<AIKuanShi>> {
override suspend fun emit(value: List<AIKuanShi>) {
if (value.isNotEmpty()) {
  (activity.binding.promptCard as MaterialCardView).visibility = View.GONE
  activity.binding.recyclerEnvProps.visibility = View.VISIBLE
  adapter.items.clear()
  adapter.items.addAll(value)
  adapter.items.add(adapter.addItem)
  adapter.notifyDataSetChanged()
} else {
  (activity.binding.promptCard as MaterialCardView).visibility = View.VISIBLE
  activity.binding.recyclerEnvProps.visibility = View.GONE
}
}
}
