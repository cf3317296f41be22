/*
 * Turns taps on the one-key page into edits of the view model's shared request object, with the
 * action code given at construction choosing the branch. Code 0 mirrors a checkbox into is_case.
 * Codes 1 and 2 validate the inputs, copy category, description, size, num and images into the
 * object and launch AiImageCreateActivity through the activity's launcher; code 2 also sets
 * serverPathName first. Codes 3 and 4 open the model list, and any other code swaps two layouts.
 * Each call reads the activity's current state, so one handler instance can serve repeated taps.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.widget.EditText
import android.widget.CheckBox
import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonArray

/**
 * 一键页面点击处理器
 */
class AOneKeyClickHandler(
    private val activity: AOneKeyInfoActivity,
    private val action: Int
) : Function0<Unit> {

    override fun invoke() {
        when (action) {
            0 -> {
                // 案例复选框
                if ((activity.binding.textBtn5 as CheckBox).isChecked) {
                    // is_case is present, with value 1, only while the box is checked; unchecking
                    // removes the key rather than writing 0.
                    activity.viewModel.mianliaoPromptCreateJsonObject.addProperty("is_case", 1)
                } else {
                    activity.viewModel.mianliaoPromptCreateJsonObject.remove("is_case")
                }
            }

            1 -> {
                // 前往生成按钮
                if (activity.imageList.size == 0) {
                    ToastUtils.showShort("请上传图片")
                    return
                }
                if (androidx.lifecycle.SharedHelpers.isTextEmpty(activity.binding.btnLayout4 as EditText)) {
                    ToastUtils.showShort("请填写商品名称")
                    return
                }
                activity.viewModel.mianliaoPromptCreateJsonObject.addProperty("category", (activity.binding.btnLayout4 as EditText).text.toString())
                // description and size are written only when their check fails. When skipped, a
                // size from an earlier submit is removed from the object.
                if (!androidx.lifecycle.SharedHelpers.isTextEmpty(activity.binding.btnLayout3 as EditText)) {
                    activity.viewModel.mianliaoPromptCreateJsonObject.addProperty("description", (activity.binding.btnLayout3 as EditText).text.toString())
                }
                if (!androidx.lifecycle.SharedHelpers.isTextEmpty(activity.binding.emptyView as EditText)) {
                    activity.viewModel.mianliaoPromptCreateJsonObject.addProperty("size", (activity.binding.emptyView as EditText).text.toString())
                } else {
                    activity.viewModel.mianliaoPromptCreateJsonObject.remove("size")
                }
                // num may hold a label such as "3张" or, after an earlier submit, the number 3;
                // asString turns either into "3", the 张 is stripped and 3 is written back as an
                // int. A missing key gives "", which does not parse and becomes 1, as does any
                // text left unparsable after stripping.
                val num = activity.viewModel.mianliaoPromptCreateJsonObject.get("num")?.asString ?: ""
                activity.viewModel.mianliaoPromptCreateJsonObject.addProperty("num", num.replace("张", "").toIntOrNull() ?: 1)

                val jsonArray = JsonArray()
                // Only non-empty URLs go into images, so an imageList of ["a", ""] yields ["a"];
                // the images array is replaced wholesale on every submit.
                activity.imageList.forEach { url ->
                    if (!TextUtils.isEmpty(url)) {
                        jsonArray.add(url)
                    }
                }
                activity.viewModel.mianliaoPromptCreateJsonObject.add("images", jsonArray)
                val intent = Intent(activity, AiImageCreateActivity::class.java)
                activity.launcher.launch(intent)
                // tempAiTaskBean is reset on every submit that passes validation, after the launch
                // call returns.
                activity.viewModel.tempAiTaskBean = null
            }

            2 -> {
                // 生成方案
                if (activity.imageList.size == 0) {
                    ToastUtils.showShort("请上传图片")
                    return
                }
                if (androidx.lifecycle.SharedHelpers.isTextEmpty(activity.binding.btnLayout4 as EditText)) {
                    ToastUtils.showShort("请填写商品名称")
                    return
                }

                activity.viewModel.mianliaoPromptCreateJsonObject.addProperty("category", (activity.binding.btnLayout4 as EditText).text.toString())
                if (!androidx.lifecycle.SharedHelpers.isTextEmpty(activity.binding.btnLayout3 as EditText)) {
                    activity.viewModel.mianliaoPromptCreateJsonObject.addProperty("description", (activity.binding.btnLayout3 as EditText).text.toString())
                }
                if (!androidx.lifecycle.SharedHelpers.isTextEmpty(activity.binding.emptyView as EditText)) {
                    activity.viewModel.mianliaoPromptCreateJsonObject.addProperty("size", (activity.binding.emptyView as EditText).text.toString())
                } else {
                    activity.viewModel.mianliaoPromptCreateJsonObject.remove("size")
                }
                val num = activity.viewModel.mianliaoPromptCreateJsonObject.get("num")?.asString ?: ""
                activity.viewModel.mianliaoPromptCreateJsonObject.addProperty("num", num.replace("张", "").toIntOrNull() ?: 1)

                val jsonArray = JsonArray()
                activity.imageList.forEach { url ->
                    if (!TextUtils.isEmpty(url)) {
                        jsonArray.add(url)
                    }
                }
                activity.viewModel.mianliaoPromptCreateJsonObject.add("images", jsonArray)
                // Code 2 differs from code 1 only in this assignment, which is made before the
                // launch.
                activity.viewModel.serverPathName = "/prompt/content/plan"
                val intent = Intent(activity, AiImageCreateActivity::class.java)
                activity.launcher.launch(intent)
                activity.viewModel.tempAiTaskBean = null

            }

            // The list fragment is added over the whole content view under tag "model";
            // ModelImgCollector looks up that tag to remove it once a model image arrives.
            3 -> {
                // 选择模特
                activity.supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, ModelListFragment(), "model")
                    .commit()
            }

            // Same as code 3.
            4 -> {
                // 选择模特
                activity.supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, ModelListFragment(), "model")
                    .commit()
            }

            else -> {
                // 移除模特图片按钮
                activity.binding.btnLayout.visibility = View.GONE
                // Together with the line above, this switches which of the two layouts is shown
                // and touches no request data. Any code not matched above, negative ones included,
                // ends here.
                activity.binding.btnLayout2.visibility = View.VISIBLE
            }
        }
    }
}
