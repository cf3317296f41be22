/*
 * Handles two actions of AiDanpinInfoActivity as a no-argument function object, picked by type.
 * Type 0 copies the shopSelect checkbox into the view model's shared request JsonObject as an
 * is_case flag. Any other type checks that images were uploaded. It then writes camera_angle and
 * images into that same object and launches AiImageCreateActivity through the activity's result
 * launcher.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.content.Intent
import android.text.TextUtils
import com.blankj.utilcode.util.ToastConfig
import com.google.gson.JsonArray

class AiDanpinInfoAction(val activity: AiDanpinInfoActivity, val type: Int) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                val binding = activity.getBinding()
                if (binding.shopSelect.isChecked) {
                    activity.getViewModel().mianliaoPromptCreateJsonObject.addProperty("is_case", 1)
                } else {
                    // When the box is unchecked the key is removed rather than set to 0, so
                    // is_case is absent from the request.
                    activity.getViewModel().mianliaoPromptCreateJsonObject.remove("is_case")
                }
            }

            else -> {
                val imageList = activity.imageList
                if (imageList.size == 0) {
                    ToastConfig.showShort("请上传图片")
                } else {
                    // camera_angle is only written when at least one angle is selected, so with no
                    // selection any camera_angle already in the object stays as it was.
                    if (activity.getBinding().paishejiaodu.selectNameList.size > 0) {
                        val paishejiaoArr = JsonArray()
                        for (string in activity.getBinding().paishejiaodu.selectNameList) {
                            paishejiaoArr.add(string)
                        }
                        activity.getViewModel().mianliaoPromptCreateJsonObject.add("camera_angle", paishejiaoArr)
                    }
                    val mImageUrls = JsonArray()
                    for (string in imageList) {
                        // Blank entries are skipped; for example ["a", "", "b"] sends two URLs.
                        if (!TextUtils.isEmpty(string)) {
                            mImageUrls.add(string)
                        }
                    }
                    activity.getViewModel().mianliaoPromptCreateJsonObject.add("images", mImageUrls)
                    val intent = Intent(activity, AiImageCreateActivity::class.java)
                    activity.activityResultLauncher.launch(intent)
                    activity.getViewModel().tempAiTaskBean = null
                }
            }
        }
    }
}
