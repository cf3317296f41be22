/*
 * Maps taps on the model page, by action code, onto image picking, fragment overlays, category
 * switching and edits of the view model's shared request object. Code 8 checks the activity's
 * fields and the request object before launching AiImageCreateActivity through pickImageLauncher.
 * Removal codes 11, 12 and 13 clear keys and fields that selection filled, which changes what code
 * 8 demands next. Codes 4 and 5 rebuild imageList in place and notify mAdapter, using
 * activity.mode to skip repeat taps.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import app.permission.FragmentHelper
import app.reflect.ViewTextFinder

import com.eldetra.app.jf.R
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonArray
import android.widget.CheckBox
import com.eldetra.app.jf.widgets.CustomRoundImageView

/**
 * 模特页面点击事件处理器
 */
class AiModelClickHandler(
    private val activity: AiModelInfoActivity,
    private val action: Int
) : Function0<Unit> {

    override fun invoke() {
        when (action) {
            0 -> {
                // 选择图片
                activity.isProcessing = true
                FragmentHelper.openImagePicker(activity, false, false)
            }

            1 -> {
                // 打开动作选择页
                val fragment = ModelActionFragment()
                // Codes 1, 2 and 3 differ only in the position argument handed to
                // ModelActionFragment: 2, 0 and 1 respectively.
                val bundle = Bundle().apply {
                    putInt("position", 2)
                }
                fragment.arguments = bundle
                activity.supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, fragment, "action")
                    .commit()
            }

            2 -> {
                // 打开动作选择页
                val fragment = ModelActionFragment()
                val bundle = Bundle().apply {
                    putInt("position", 0)
                }
                fragment.arguments = bundle
                activity.supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, fragment, "action")
                    .commit()
            }

            3 -> {
                // 打开动作选择页
                val fragment = ModelActionFragment()
                val bundle = Bundle().apply {
                    putInt("position", 1)
                }
                fragment.arguments = bundle
                activity.supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, fragment, "action")
                    .commit()
            }

            4 -> {
                // 切换到第一个分类
                if (activity.mode != 0) {
                    activity.binding.cardOne.setCardBackgroundColor(Color.WHITE)
                    activity.binding.cardTwo.setCardBackgroundColor(Color.parseColor("#F5F6F7"))
                    (ViewTextFinder.firstChild(activity.binding.cardOne) as TextView).setTextColor(Color.parseColor("#6857FF"))
                    (ViewTextFinder.firstChild(activity.binding.cardTwo) as TextView).setTextColor(Color.parseColor("#32383D"))
                    // Removal is notified with the old size before clear, since after clear the
                    // size would be 0. imageList is then refilled from each kuanShiList item's
                    // image and the new count is inserted; for example, 1 old item is removed and
                    // 4 images are inserted.
                    activity.mAdapter.notifyItemRangeRemoved(0, activity.imageList.size)
                    activity.imageList.clear()
                    activity.kuanShiList.forEach {
                        activity.imageList.add(it.image)
                    }
                    activity.mAdapter.notifyItemRangeInserted(0, activity.imageList.size)
                    activity.mode = 0
                }
            }

            5 -> {
                // 切换到第二个分类
                if (activity.mode != 1) {
                    activity.binding.cardTwo.setCardBackgroundColor(Color.WHITE)
                    activity.binding.cardOne.setCardBackgroundColor(Color.parseColor("#F5F6F7"))
                    (ViewTextFinder.firstChild(activity.binding.cardOne) as TextView).setTextColor(Color.parseColor("#32383D"))
                    (ViewTextFinder.firstChild(activity.binding.cardTwo) as TextView).setTextColor(Color.parseColor("#6857FF"))
                    // The second category starts with a single empty-string entry, so the adapter
                    // shows exactly one item, inserted at position 0.
                    activity.mAdapter.notifyItemRangeRemoved(0, activity.imageList.size)
                    activity.imageList.clear()
                    activity.imageList.add("")
                    activity.mAdapter.notifyItemInserted(0)
                    activity.mode = 1
                }
            }

            6 -> {
                // case复选框
                if ((activity.binding.lineHot as CheckBox).isChecked) {
                    // The key is present, with value 1, only while the box is checked; unchecking
                    // drops it.
                    activity.viewModel.mianliaoPromptCreateJsonObject.addProperty("is_case", 1)
                } else {
                    activity.viewModel.mianliaoPromptCreateJsonObject.remove("is_case")
                }
            }

            7 -> {
                // 添加床品图
                if (activity.binding.refreshLayout.tag == null) {
                    activity.isProcessing = true
                    FragmentHelper.openImagePicker(activity, false, false)
                }
            }

            8 -> {
                // 前往生成
                when {
                    TextUtils.isEmpty(activity.selectedImageUrl) -> {
                        ToastUtils.showShort("请上传床品图片")
                    }

                    !activity.viewModel.mianliaoPromptCreateJsonObject.has("model_id") -> {
                        ToastUtils.showShort("请选择模特")
                    }

                    else -> {
                        // A prompt is required only when no camera image is set; with a camera
                        // image, prompt is neither checked nor written here.
                        if (TextUtils.isEmpty(activity.viewModel.cameraImg)) {
                            if (androidx.lifecycle.SharedHelpers.isTextEmpty(activity.binding.inputText)) {
                                ToastUtils.showShort("请填写模特动作指令")
                                return
                            }
                            activity.viewModel.mianliaoPromptCreateJsonObject.addProperty(
                                "prompt",
                                activity.binding.inputText.text.toString()
                            )
                        }
                        // images holds exactly the one selected bed image URL, replacing any
                        // earlier array.
                        val asJsonArray = JsonArray()
                        asJsonArray.add(activity.selectedImageUrl)
                        activity.viewModel.mianliaoPromptCreateJsonObject.add("images", asJsonArray)
                        val intent = Intent(activity, AiImageCreateActivity::class.java)
                        activity.pickImageLauncher.launch(intent)
                        activity.viewModel.tempAiTaskBean = null
                    }
                }
            }

            // Codes 9 and 10 add the model list under tag "model", the tag ModelImgCollector uses
            // to remove it.
            9 -> {
                // 选择模特
                activity.supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, ModelListFragment(), "model")
                    .commit()
            }

            10 -> {
                // 选择模特
                activity.supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, ModelListFragment(), "model")
                    .commit()
            }

            11 -> {
                // 移除模特图
                activity.binding.cloudSpace.visibility = View.GONE
                activity.binding.lastCard.visibility = View.VISIBLE
                // Dropping model_id makes code 8 stop at the model check until another model is
                // chosen.
                activity.viewModel.mianliaoPromptCreateJsonObject.remove("model_id")
            }

            12 -> {
                // 移除床品图
                activity.selectedImageUrl = ""
                (activity.binding.refreshLayout as CustomRoundImageView).setImageResource(R.drawable.icon_ai_create_add_image)
                activity.binding.ivBanner4.visibility = View.GONE
                // The null tag lets code 7 open the picker again, and with selectedImageUrl empty,
                // code 8 again asks for a bed image.
                activity.binding.refreshLayout.tag = null
                activity.binding.flowLayoutHot.visibility = View.GONE
            }

            13 -> {
                // 移除相机图
                activity.viewModel.cameraImg = ""
                activity.binding.llBannerTopBtn1.visibility = View.GONE
                activity.binding.groupView.visibility = View.VISIBLE
                // With cameraImg empty and camera_id gone, code 8 again requires the typed prompt.
                activity.viewModel.mianliaoPromptCreateJsonObject.remove("camera_id")
            }

            else -> {
                // 选择图片
                FragmentHelper.openImagePicker(activity, false, false)
            }
        }
    }
}
