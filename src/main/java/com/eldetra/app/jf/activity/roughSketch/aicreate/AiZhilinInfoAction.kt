/*
 * Runs one click branch of AiZhilinInfoActivity, picked by the action code the instance was built
 * with, against that activity's binding and view model. Code 0 copies a checkbox into the request
 * object. Code 1 checks the inputs, stores the prompt and images, and launches
 * AiImageCreateActivity. Codes 2 and 3 hide the keyboard and lay ModelListFragment over the
 * content, and any other code hides one view and shows another.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.widget.FrameLayout
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.CheckBox
import androidx.lifecycle.SharedHelpers
import com.blankj.utilcode.util.ToastConfig
import com.blankj.utilcode.util.KeyboardUtils
import com.google.gson.JsonArray
import androidx.cardview.widget.CardView

/**
 * AiZhilinInfoActivity内点击事件处理
 */
internal class AiZhilinInfoAction(
    private val activity: AiZhilinInfoActivity, private val action: Int
) : () -> Unit {
    override fun invoke() {
        val host = activity
        when (action) {
            0 -> {
                // Unchecking removes is_case instead of writing 0, so the request has the key only
                // while the box is checked.
                if ((host.binding.selectedSpec as CheckBox).isChecked) {
                    host.viewModel.mianliaoPromptCreateJsonObject.addProperty("is_case", 1)
                } else {
                    host.viewModel.mianliaoPromptCreateJsonObject.remove("is_case")
                }
                return
            }
            1 -> {
                val display = host.imageList
                // The checks run in order and stop at the first failure with a toast, so an empty
                // image list is reported before an empty prompt.
                if (display.size == 0) {
                    ToastConfig.showShort("请上传图片")
                    return
                }
                if (SharedHelpers.isTextEmpty((host.binding.videoPlayer as EditText))) {
                    ToastConfig.showShort("请填写指令")
                    return
                }
                host.viewModel.mianliaoPromptCreateJsonObject.addProperty("prompt", (host.binding.videoPlayer as EditText).getText().toString())
                // Empty entries of imageList are skipped, so ["a", "", "b"] becomes images ["a",
                // "b"]; JsonObject.add replaces any earlier images array on each call.
                val jsonArray = JsonArray()
                val it = display.iterator()
                while (it.hasNext()) {
                    val next = it.next()
                    if (!TextUtils.isEmpty(next)) {
                        jsonArray.add(next)
                    }
                }
                host.viewModel.mianliaoPromptCreateJsonObject.add("images", jsonArray)
                val intent = Intent(host, AiImageCreateActivity::class.java)
                host.pickImageLauncher!!.launch(intent)
                host.viewModel.tempAiTaskBean = null
                return
            }
            2 -> {
                (host.binding.videoPlayer as EditText).clearFocus()
                KeyboardUtils.hideSoftInput((host.binding.videoPlayer as EditText))
                val modelListFragment = ModelListFragment()
                val beginTransaction = host.getSupportFragmentManager().beginTransaction()
                // The fragment is added over android.R.id.content with tag model rather than
                // replacing it, so the form stays underneath; focus and keyboard are dropped first
                // so the keyboard does not cover the overlay.
                beginTransaction.add(android.R.id.content, modelListFragment, "model")
                beginTransaction.commit()
                return
            }
            3 -> {
                (host.binding.videoPlayer as EditText).clearFocus()
                KeyboardUtils.hideSoftInput((host.binding.videoPlayer as EditText))
                val modelListFragment2 = ModelListFragment()
                val beginTransaction2 = host.getSupportFragmentManager().beginTransaction()
                beginTransaction2.add(android.R.id.content, modelListFragment2, "model")
                beginTransaction2.commit()
                return
            }
            else -> {
                (host.binding.listAdapter as FrameLayout).setVisibility(View.GONE)
                (host.binding.selectedText as CardView).setVisibility(View.VISIBLE)
                return
            }
        }
    }
}
