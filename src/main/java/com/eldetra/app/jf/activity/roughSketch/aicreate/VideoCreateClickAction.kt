/*
 * Runs one click handler of AiVideoCreateActivity, chosen by type, and most handlers edit the view
 * model's prompt JSON. Some open the model list or a platform or language picker. The last two
 * check images, category and selling points and fill the prompt. Then one requests a plan list,
 * whose arrival VideoOptionCallback handles, and the other opens AiImageCreateActivity for a
 * result.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.CheckBox
import androidx.lifecycle.SharedHelpers
import com.blankj.utilcode.util.KeyboardUtils
import app.util.CommonUtils

class VideoCreateClickAction(
    val activity: AiVideoCreateActivity,
    val type: Int
) : () -> Unit {
    override fun invoke() {
        when (type) {

            0 -> {
                if ((activity.binding.checkBox as CheckBox).isChecked) {
                    // The is_case key holds the value 1 only while the box is checked; unchecking
                    // removes the key rather than writing 0.
                    activity.viewModel.mianliaoPromptCreateJsonObject.addProperty("is_case", 1)
                } else {
                    activity.viewModel.mianliaoPromptCreateJsonObject.remove("is_case")
                }
            }


            1 -> {

                (activity.binding.firstPanel as EditText).clearFocus()

                // Focus is cleared and the keyboard hidden first, so the soft keyboard does not
                // stay open over the model list.
                KeyboardUtils.hideSoftInput((activity.binding.firstPanel as EditText))
                // The fragment is added over android.R.id.content rather than replacing it, so the
                // activity's views stay underneath, and each click adds another instance tagged
                // model.
                activity.supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, ModelListFragment(), "model")
                    .commit()
            }

            2 -> {
                (activity.binding.firstPanel as EditText).clearFocus()

                KeyboardUtils.hideSoftInput((activity.binding.firstPanel as EditText))
                activity.supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, ModelListFragment(), "model")
                    .commit()
            }

            3 -> {
                activity.binding.contentFrame.visibility = View.GONE
                activity.binding.footerCard.visibility = View.VISIBLE
                // Switching the panels back also drops model_id from the prompt.
                activity.viewModel.mianliaoPromptCreateJsonObject.remove("model_id")

            }

            4 -> {
                // 17 is the type value that PlatformLanguageSelector handles as the platform pick;
                // other values such as 13 set the language.
                activity.showOptionDialog(17)
            }

            5 -> {
                activity.showOptionDialog(13)
            }

            6 -> {
                // The checks run in the order images, category, selling points; the first missing
                // one shows its toast and nothing is sent.
                if (CommonUtils.getValidSize(activity.imagePaths) == 0) {
                    CommonUtils.showToastIfNotEmpty("请先上传图片")

                } else {
                    val category = SharedHelpers.textString((activity.binding.firstPanel as EditText))
                    if (category.isEmpty()) {
                        CommonUtils.showToastIfNotEmpty("请先填写商品品类")
                        return
                    }
                    val selling_points = SharedHelpers.textString((activity.binding.labelTwo as EditText))
                    if (selling_points.isEmpty()) {
                        CommonUtils.showToastIfNotEmpty("请先填写商品卖点")
                        return
                    }

                    activity.fillPromptParams(category, selling_points)
                    // The loading image is shown before the request; VideoOptionCallback dismisses
                    // it once the plan list arrives.
                    activity.addRefreshImage()
                    activity.viewModel.videoPlanCreate(activity.viewModel.mianliaoPromptCreateJsonObject)
                }

            }

            else -> {
                if (CommonUtils.getValidSize(activity.imagePaths) == 0) {
                    CommonUtils.showToastIfNotEmpty("请上传图片")

                } else {
                    val category = SharedHelpers.textString((activity.binding.firstPanel as EditText))
                    if (category.isEmpty()) {
                        CommonUtils.showToastIfNotEmpty("请填写商品品类")
                        return
                    }
                    val selling_points = SharedHelpers.textString((activity.binding.labelTwo as EditText))
                    if (selling_points.isEmpty()) {
                        CommonUtils.showToastIfNotEmpty("请填写商品卖点")
                        return
                    }

                    activity.fillPromptParams(category,selling_points)
                    // The task bean is cleared before AiImageCreateActivity opens, and that
                    // screen's result comes back through activityResultLauncher.
                    activity.viewModel.tempAiTaskBean = null
                    val intent = Intent(activity, AiImageCreateActivity::class.java)

                    activity.activityResultLauncher.launch(intent)
                }
            }
        }
    }


}
