/*
 * Handles the plan screen actions of AiOneKeyPlanFragment by type. Type 0 syncs is_case from the
 * checkbox. Type 1 drops any plans, resets serverPathName and finishes the host activity. Other
 * types require every field EditText to be filled, then rebuild the plan list into a plans array
 * carrying the edited values. They also switch serverPathName to the create path and open
 * AiImageCreateActivity.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.content.Intent
import android.text.TextUtils
import android.widget.CheckBox
import android.widget.EditText
import com.blankj.utilcode.util.ToastConfig
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class AiOneKeyPlanAction(val fragment: AiOneKeyPlanFragment, val type: Int) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                val binding = fragment.binding
                if ((binding.shopSelect as CheckBox).isChecked) {
                    fragment.viewModel.mianliaoPromptCreateJsonObject.addProperty("is_case", 1)
                } else {
                    fragment.viewModel.mianliaoPromptCreateJsonObject.remove("is_case")
                }
            }

            1 -> {
                fragment.viewModel.mianliaoPromptCreateJsonObject.remove("plans")
                fragment.viewModel.serverPathName = "/prompt/content/plan"
                // getActivity can return null, in which case nothing is finished.
                fragment.getActivity()?.finish()
            }

            else -> run {
                val mEditTextMap: Map<String, EditText> = fragment.fieldViews
                // The first blank field, after trimming, shows a toast naming its key; the return
                // leaves invoke, so nothing is written or launched.
                for ((key, value) in mEditTextMap) {
                    val content = value.text?.toString()?.trim()
                    if (!TextUtils.isEmpty(content)) {
                        continue
                    }
                    ToastConfig.showShort("$key 不能为空")
                    return
                }

                val plansJson = JsonArray()
                // Each plan is rebuilt as a new JsonObject, so the JsonObjects in fragment.plans
                // are not changed.
                for ((index, plan) in fragment.plans.withIndex()) {
                    val planJson = JsonObject()
                    for ((key, value) in plan.entrySet()) {
                        // 修改对应位置的字段值
                        if (key != "name") {
                            // For example, with selectedPosition 1, plan 0's price comes from
                            // savedTexts["0#price"] and plan 1's from the price EditText; a
                            // missing entry is null, so the original value is kept.
                            val editText = mEditTextMap[key]
                            // The shown plan is read from its EditTexts, the others from the edits kept in savedTexts.
                            val content = if (index == fragment.selectedPosition) editText?.text?.toString()?.trim() else fragment.savedTexts["$index#$key"]
                            if (!TextUtils.isEmpty(content)) {
                                planJson.addProperty(key, content)
                                continue
                            }
                        }
                        planJson.add(key, value.deepCopy())
                    }
                    plansJson.add(planJson)
                }

                fragment.viewModel.mianliaoPromptCreateJsonObject.add("plans", plansJson)
                fragment.viewModel.serverPathName = "/prompt/content/plan/create"
                fragment.viewModel.hashCode().toString()
                com.blankj.utilcode.util.GsonUtils.toJson(fragment.viewModel.mianliaoPromptCreateJsonObject)

                val intent = Intent(fragment.getActivity(), AiImageCreateActivity::class.java)
                fragment.getActivity()?.startActivity(intent)
                fragment.getActivity()?.finish()
            }
        }
    }

}
