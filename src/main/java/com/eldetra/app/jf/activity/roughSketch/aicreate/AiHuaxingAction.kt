/*
 * Dispatches the actions of AiHuaxingInfoActivity by type, as a no-argument function. Type 0
 * toggles is_case in the view model's request JsonObject, and types 1 and 3 open the image picker.
 * Type 2 clears the main pattern image and its views. Any other type checks both images and sends
 * them to AiImageCreateActivity through the activity's launcher.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.eldetra.app.jf.R
import com.blankj.utilcode.util.ToastConfig
import com.google.gson.JsonArray
import app.permission.FragmentHelper

class AiHuaxingAction(val activity: AiHuaxingInfoActivity, val type: Int) : () -> Unit{
    override fun invoke() {
        when (type) {
            0 -> {
                val binding = activity.binding
                if (binding.shopSelect.isChecked) {
                    activity.viewModel.mianliaoPromptCreateJsonObject.addProperty("is_case", 1)
                } else {
                    activity.viewModel.mianliaoPromptCreateJsonObject.remove("is_case")
                }
            }

            1 -> {
                val binding1 = activity.binding
                // Opens the picker only while aMImg has no tag; type 2 clears the tag, and
                // type 3 opens the picker regardless.
                if (binding1.aMImg.tag == null) {
                    activity.isLoading = true
                    FragmentHelper.openImagePicker(activity, false, false)
                }
            }

            2 -> {

                // With mainImageUrl empty, the submit branch stops at the pattern-image toast
                // until a new image is picked.
                activity.mainImageUrl = ""
                activity.binding.aMImg.setImageResource(R.drawable.icon_ai_create_add_image)
                activity.binding.aMDel.visibility = View.GONE
                activity.binding.aMImg.tag = null
                activity.binding.imgFromLocaleA.visibility = View.GONE
                // refreshUiState runs after the url, tag and views are reset, so it sees the
                // cleared state.
                activity.refreshUiState()
            }

            3 -> {
                activity.isLoading = true
                FragmentHelper.openImagePicker(activity, false, false)
            }

            else -> if (TextUtils.isEmpty(activity.mainImageUrl)) {
                ToastConfig.showShort("请上传花型图片")
            } else if (activity.imageList.size == 0) {
                ToastConfig.showShort("请上传目标图片")
            } else {
                // The pattern image goes first, then the non-empty target images; main "m" with
                // targets ["a", "", "b"] gives images ["m", "a", "b"].
                val mianliaoList: MutableList<String?> = ArrayList()
                mianliaoList.add(activity.mainImageUrl)
                for (s in activity.imageList) {
                    if (!TextUtils.isEmpty(s)) mianliaoList.add(s)
                }
                val mianliao = JsonArray()
                for (s in mianliaoList) {
                    mianliao.add(s)
                }
                // JsonObject.add replaces any earlier images value in the shared request object.
                activity.viewModel.mianliaoPromptCreateJsonObject.add("images", mianliao)
                val intent = Intent(
                    activity,
                    AiImageCreateActivity::class.java
                )
                activity.launcher.launch(intent)
                activity.viewModel.tempAiTaskBean = null
            }
        }
    }
}
