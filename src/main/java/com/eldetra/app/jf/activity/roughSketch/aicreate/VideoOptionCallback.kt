/*
 * Applies a value chosen for the video prompt to AiVideoCreateActivity, with kind deciding the
 * cast and the JSON key. String choices set template, video_model, aspect_ratio, quality, duration
 * or count, and the model, quality, duration and count choices also refresh the cost. AIKuanShi
 * items set platform or language, and the last kind receives the plan list.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import com.eldetra.app.jf.bean.AIKuanShi
import navigation.ActivityNavigator

// kind selects which option of the video prompt was picked
class VideoOptionCallback(
	val activity: AiVideoCreateActivity,
	val kind: Int
) : (Any?) -> Unit {

	override fun invoke(`p`: Any?) {
		when (kind) {
			0 -> {
                val name = `p` as String
                activity.viewModel.mianliaoPromptCreateJsonObject.addProperty("template",name)
			}

			1 -> {
                val name = `p` as String
                activity.modelVersion=name
                activity.viewModel.mianliaoPromptCreateJsonObject.addProperty("video_model",name)
                activity.updateCost()
			}

			2 -> {
                val name = `p` as String
                activity.viewModel.mianliaoPromptCreateJsonObject.addProperty("aspect_ratio",name)
			}

			3 -> {
                val name = `p` as String
                activity.resolution=name
                activity.viewModel.mianliaoPromptCreateJsonObject.addProperty("quality",name)
                activity.updateCost()
			}

			4 -> {
                val name = `p` as String
                // Only 10S and 15S are recognized: 10S gives 10s, 15S gives 15s, and any other
                // label, including a lowercase one, gives 12s.
                activity.duration=if ("10S" == name) "10s" else if ("15S" == name) "15s" else "12s"
                activity.viewModel.mianliaoPromptCreateJsonObject.addProperty("duration",activity.duration)
                activity.updateCost()
			}

			5 -> {
                val name = `p` as String
                // The 条 suffix is stripped, so 3条 stores quantity 3 and writes count as the
                // integer 3; what remains must be all digits for toInt to succeed.
                activity.quantity = name.replace("条", "")
                activity.viewModel.mianliaoPromptCreateJsonObject.addProperty("count",activity.quantity.toInt())
                activity.updateCost()
			}

			6 -> {
                val firstItem = `p` as AIKuanShi
                // This matches the platform path of PlatformLanguageSelector.
                activity.binding.countText.text=firstItem.name
                activity.platform=firstItem.name
                activity.viewModel.mianliaoPromptCreateJsonObject.addProperty("platform",firstItem.name)
			}

			7 -> {
                val firstItem = `p` as AIKuanShi
                activity.binding.priceText.text=firstItem.name
                activity.language=firstItem.name
                activity.viewModel.mianliaoPromptCreateJsonObject.addProperty("language",firstItem.name)
			}

			else -> {
                // Any answer closes the loading image; only a non-empty list opens the plan screen.
                val list = `p` as List<*>?
                activity.dismissRefreshImage()
                // A null list and an empty list both leave the user on the current screen.
                if (list!=null && list.isNotEmpty()){
                    ActivityNavigator.startFragment(activity, AiVideoPlanFragment::class.java, null)
                }

			}
		}
	}
}
