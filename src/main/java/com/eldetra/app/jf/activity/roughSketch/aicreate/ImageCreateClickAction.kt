/*
 * Runs one click handler of AiImageCreateActivity, chosen by type. The handlers open image A or B
 * or its product page, show the plan dialog or cancel, pass the share checkbox to the view model,
 * or start the task. The rest leave the screen, either by finishing directly or by routing through
 * a deep link built from the view model's serverPathName.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.widget.CheckBox
import android.widget.TextView

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.eldetra.app.jf.fragment.ProductDetailNewFragment
import com.blankj.utilcode.util.GsonUtils
import com.tencent.mmkv.MMKV
import com.xiaomi.push.U_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.DeepLinkRouter

class ImageCreateClickAction(
	val activity: AiImageCreateActivity,
	val type: Int
) : () -> Unit {
	override fun invoke() {
		when (type) {
			0 -> {
				// A locally picked image is handled with activity.imageInfos; otherwise the stored
				// goods id opens the product detail page.
				if (activity.viewModule.img_mianliao_a_is_loacale){
					U_2.n(activity,activity.imageInfos, -1000,false)
				}else{
					ProductDetailNewFragment.launch(activity,activity.viewModule.img_mianliao_a_goodsId)
				}
			}

			1 -> {
				if (activity.viewModule.img_mianliao_b_is_loacale){
					U_2.n(activity,activity.imageInfos, -1000,false)
				}else{
					ProductDetailNewFragment.launch(activity,activity.viewModule.img_mianlia_b_goodsId)
				}
			}

			2 -> {
				// The label text picks the mode: when it equals the fixed plan label, the dialog
				// shows the plans; otherwise the click cancels plan creation and closes the
				// screen.
				if (TextUtils.equals(
						(activity.binding.activityTimeTv as TextView).text.toString(),
						"查看策划方案"
					)
				) {
					var plans : String?
                    if (activity.viewModule.tempAiTaskBean == null) {
                        plans = GsonUtils.toJson(activity.viewModule.mianliaoPromptCreateJsonObject.get("plans"))
                    } else {
                        plans = activity.viewModule.tempAiTaskBean!!.params.plans?.toString()
					}
					ViewPlanDialog().also { dialog ->
						dialog.arguments = Bundle().apply {
							putString("plans", plans)
						}
					}.showDialog(
						"view_plan",
						activity.supportFragmentManager
					)
				} else {

					activity.viewModule.cancelPlanCreate()
					activity.finish()
				}
			}

			3 -> {

				activity.viewModule.taskToCaseOr((activity.binding.shareBtnIv as CheckBox).isChecked)
			}

			4 -> {
				with(activity) {
					if (viewModule.tempAiTaskBean == null) {
						finish()
						return
					}
					DeepLinkRouter.openLink(
						activity, "", "", "ai_img_create",
						viewModule.serverPathName, "", ""
					)
					finish()
				}
			}

			5 -> {
				if (AiCreateHelper.isServerPath(
						activity,
						"/prompt/video"
					)
				) {
					activity.lifecycleScope.launch(Dispatchers.IO) { activity.validateImages() }

				} else if (MMKV.defaultMMKV().getString("key_ai_water_tip", "") != "111") {
					AiWaterDialog().apply {

						callback = ImageCreateCallback(this@ImageCreateClickAction.activity,0)
					}.showDialog("", activity.supportFragmentManager)
				} else {
					activity.startTask()
				}
			}

			else -> {
				with(activity) {
					if (viewModule.tempAiTaskBean == null) {
						setResult(Activity.RESULT_OK)
						finish()
						return
					}
					// Unlike type 4, this clears the stored task bean before routing.
					viewModule.tempAiTaskBean = null
					DeepLinkRouter.openLink(
						activity, "", "", "ai_img_create",
						viewModule.serverPathName, "", ""
					)
					finish()
				}
			}
		}
	}
}
