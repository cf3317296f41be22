/*
 * Runs one action on an AiMianLiaoInfoActivity, chosen by caseIndex: toggling the is_case flag,
 * picking or clearing the image for slot A (key 0) or slot B (key 1), or submitting. The actions
 * share the activity's selectedImages map keyed by slot, pendingIndex, which tells the picker
 * result which slot to fill, and the view model's mianliaoPromptCreateJsonObject, which
 * accumulates request fields. Submission checks that slot A and a style are present, writes images
 * and images_info into that object and launches AiImageCreateActivity. Any other index adds
 * EnvPropsFragment over the content view.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.eldetra.app.jf.R
import com.blankj.utilcode.util.ToastConfig
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import app.permission.FragmentHelper
import java.util.ArrayList

class MianLiaoActionHandler(val activity: AiMianLiaoInfoActivity, val caseIndex: Int): () -> Unit {
    override fun invoke() {
        val c = activity
        when (caseIndex) {
            0 -> {
                // The key is removed rather than set to 0, so an unchecked box leaves is_case
                // absent from the request.
                if (c.binding.shopSelect.isChecked) {
                    c.viewModel.mianliaoPromptCreateJsonObject.addProperty("is_case", 1)
                }else{
                    c.viewModel.mianliaoPromptCreateJsonObject.remove("is_case")
                }
            }
            1 -> {
                // Picks an image only when slot A is empty (tag null). pendingIndex tells the picker
                // result which slot to fill.
                if (c.binding.aMImg.tag == null) {
                    c.pendingIndex = 0
                    FragmentHelper.openImagePicker(c, false, false)
                }
            }
            // Clearing slot A drops key 0 and resets the placeholder. A null tag lets case 1 open
            // the picker again.
            2 -> {
                c.selectedImages.remove(0)
                c.binding.aMImg.setImageResource(R.drawable.icon_ai_create_add_image)
                c.binding.aMDel.visibility = View.GONE
                c.binding.aMImg.tag = null
                c.binding.imgFromLocaleA.visibility = View.GONE
                c.updateSubmitState()
            }
            3 -> {
                // Opens the picker for slot A even when it already holds an image, replacing it.
                c.pendingIndex = 0
                FragmentHelper.openImagePicker(c, false, false)
            }
            4 -> {
                if (c.binding.bMImg.tag == null) {
                    c.pendingIndex = 1
                    FragmentHelper.openImagePicker(c, false, false)
                }
            }
            5 -> {
                c.selectedImages.remove(1)
                c.binding.bMImg.setImageResource(R.drawable.icon_ai_create_add_image)
                c.binding.bMDel.visibility = View.GONE
                c.binding.bMImg.tag = null
                c.binding.imgFromLocaleB.visibility = View.GONE
            }
            6 -> {
                c.pendingIndex = 1
                FragmentHelper.openImagePicker(c, false, false)
            }
            7 -> {
                val map = c.selectedImages
                // Submission needs a non-empty slot A image and a chosen style; otherwise it shows
                // a toast and stops.
                if (map.size == 0 || TextUtils.isEmpty(map[0])) {
                    ToastConfig.showShort("请上传A版面料")
                    return
                }
                if (!c.viewModel.mianliaoPromptCreateJsonObject.has("style")) {
                    ToastConfig.showShort("请选择款式")
                    return
                }

                // Values are taken in the map's iteration order, with nulls turned into "".
                // Positions 0 and 1 below are then read as slots A and B.
                val selectedValues = ArrayList<String>()
                val iterator =
                    map.entries.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    val value = entry.value
                    selectedValues.add(value ?: "")
                }
                val arrayA = JsonArray()
                val array = JsonArray()
                // Every path goes into images, but images_info gets entries only for the first
                // two; for example, a local A and a listed B give [{id:0,title:"本地上传"},{id:B's
                // id,title:B's goods_name}].
                selectedValues.forEachIndexed { index, it ->
                    arrayA.add(it)
                    if (index == 0) {
                        val mianliaoA: JsonObject = JsonObject()
                        mianliaoA.addProperty(
                            "id",
                            if (c.viewModel.img_mianliao_a_is_loacale) 0 else c.selectedItemA!!.id
                        )
                        mianliaoA.addProperty(
                            "title",
                            if (c.viewModel.img_mianliao_a_is_loacale) "本地上传" else c.selectedItemA!!.goods_name
                        )
                        array.add(mianliaoA)
                    }

                    if (index == 1) {
                        val mianliaoB: JsonObject = JsonObject()
                        mianliaoB.addProperty(
                            "id",
                            if (c.viewModel.img_mianliao_b_is_loacale) 0 else c.selectedItemB!!.id
                        )
                        mianliaoB.addProperty(
                            "title",
                            if (c.viewModel.img_mianliao_b_is_loacale) "本地上传" else c.selectedItemB!!.goods_name
                        )
                        array.add(mianliaoB)
                    }
                }

                // Gson's add replaces any earlier "images" value, so resubmitting overwrites
                // rather than appends.
                c.viewModel.mianliaoPromptCreateJsonObject.add("images", arrayA)

                c.viewModel.mianliaoPromptCreateJsonObject.add(
                    "images_info",
                    array
                )

                // selectedViewId is set before launching so the activity knows which view the
                // result belongs to.
                c.selectedViewId = R.id.tv_note
                val intent = Intent(
                    c,
                    AiImageCreateActivity::class.java
                )
                // With a null launcher nothing starts, yet tempAiTaskBean is still cleared on the
                // next line.
                c.activityResultLauncher?.launch(intent)
                c.viewModel.tempAiTaskBean = null
            }
            else -> {
                c.supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, EnvPropsFragment(), "envProps")
                    .commit()
                return
            }
        }
    }
}
